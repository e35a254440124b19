/*
 * Qualifier selecting the dispatcher that CoroutinesModule maps to Dispatchers.IO.
 */
package symerio.instaspacer.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
