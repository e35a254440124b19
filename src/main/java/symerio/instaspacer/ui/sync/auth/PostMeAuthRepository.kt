/*
 * Signs the user in through Google or Apple, then validates the billing subscription, records the
 * email with the analytics logger and stores the login type in preferences. Each login body runs
 * inside result, so any exception along the way returns as an Error instead of escaping, while
 * cancellation still propagates. Such exceptions include a FAIL status, a failed user fetch or a
 * missing email. The login type is written last, so it changes only when every earlier step
 * succeeded.
 */
package symerio.instaspacer.ui.sync.auth

import symerio.instaspacer.domain.Error
import symerio.instaspacer.domain.Result
import symerio.instaspacer.domain.Success
import symerio.instaspacer.helper.AnotherAnalyticsLogger
import symerio.instaspacer.helper.PrefManager
import symerio.instaspacer.network.ResponseStatus
import symerio.instaspacer.network.auth.PostMeAuthApi
import symerio.instaspacer.network.auth.request.CookieSessionRequest
import symerio.instaspacer.network.user.UserApi
import symerio.instaspacer.network.user.response.UserDTO
import symerio.instaspacer.ui.sync.BillingRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException

@Singleton
class PostMeAuthRepository @Inject constructor(
    private val billingRepository: BillingRepository,
    private val authApi: PostMeAuthApi,
    private val userApi: UserApi,
    private val prefManager: PrefManager,
    private val anotherAnalyticsLogger: AnotherAnalyticsLogger,
) : AuthRepository {

    override suspend fun login(googleIdToken: String): Result<Unit> = result {
        val response = authApi.getCookieSession(CookieSessionRequest(idToken = googleIdToken))
        // Only a FAIL status stops the login here; the thrown exception carries the status and
        // message and becomes the Error result.
        if (response.status == ResponseStatus.FAIL) {
            throw RuntimeException(response.status.toString() + " " + response.message)
        }

        billingRepository.validateSubscription("GOOGLE")

        // The email is read from preferences, not from the session response; if it is null, the !!
        // throws and the login returns Error before anything is logged.
        val email = prefManager.email!!

        anotherAnalyticsLogger.logEvent(
            name = "Login_Succeeded",
            details = mapOf(
                "type" to "Google",
                "email" to email,
            )
        )

        anotherAnalyticsLogger.setProperty(
            name = "Email",
            value = email
        )

        prefManager.sidBy = LoginType.GOOGLE
    }


    /**
     * 1. 애플에서 전달받은 SID를 등록한다.
     * 2. 백엔드 유저 서비스를 통해 유저 이메일을 조회하여 설정값에 저장한다.
     */
    override suspend fun loginByApple(sid: String): Result<Unit> = result {
        // The sid is saved before the user fetch and stays saved if any later step fails.
        prefManager.sid = sid

        val user: UserDTO = userApi.getUser().getOrThrow()
        prefManager.email = user.email

        val email = prefManager.email!!

        anotherAnalyticsLogger.logEvent(
            name = "Login_Succeeded",
            details = mapOf(
                "type" to "Apple",
                "email" to email
            )
        )

        anotherAnalyticsLogger.setProperty(
            name = "Email",
            value = email
        )

        billingRepository.validateSubscription("APPLE")
        prefManager.sidBy = LoginType.APPLE
    }

    override suspend fun logout() {

    }
}

/**
 * Unlike result, this block cannot suspend, and a CancellationException is caught and returned as
 * Error too.
 */
fun <R> resultOf(block: () -> R): Result<R> {
    return try {
        Success(block())
    } catch (e: Throwable) {
        Error(e)
    }
}

/**
 * Inline, so the block may call suspend functions from the caller's coroutine. Any Throwable but
 * cancellation, which propagates, comes back as Error.
 */
inline fun result(block: () -> Unit): Result<Unit> {
    return try {
        block()
        Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Error(e)
    }
}
