/*
 * Qualifier selecting Dispatchers.Main, as provided by CoroutinesModule for this annotation.
 */
package symerio.instaspacer.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
