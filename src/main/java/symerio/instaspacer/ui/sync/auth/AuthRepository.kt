/*
 * Declares login by Google ID token or Apple sid, and logout.
 */
package symerio.instaspacer.ui.sync.auth

import symerio.instaspacer.domain.Result

interface AuthRepository {
    suspend fun login(googleIdToken: String): Result<Unit>
    suspend fun loginByApple(sid: String): Result<Unit>
    suspend fun logout()
}
