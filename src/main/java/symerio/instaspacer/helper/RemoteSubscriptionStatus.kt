/*
 * Sealed set of subscription outcomes; a `when` over it must handle Valid, Invalid and Unknown.
 */
package symerio.instaspacer.helper

/**
 * Объявление различных состояний и статусов подписки.
 */
sealed class RemoteSubscriptionStatus {
    data class Valid(val expirationDate: Long) : RemoteSubscriptionStatus()
    /**
     * Invalid and Unknown both require a non-null reason string.
     */
    data class Invalid(val reason: String) : RemoteSubscriptionStatus()
    data class Unknown(val reason: String) : RemoteSubscriptionStatus()
}
