/*
 * Scope annotation giving bindings one shared instance per fragment subcomponent.
 */
package symerio.instaspacer.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScoped
