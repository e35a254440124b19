/*
 * Dagger qualifier separating the @PostMeUrl binding from others of its type.
 */
package symerio.instaspacer.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PostMeUrl
