package symerio.instaspacer.helper

/**
 * Объявление различных состояний и статусов подписки.
 */
sealed class SubscriptionStatus {
    data class Valid(val expirationDate: Long) : SubscriptionStatus()
    /**
     * Reason may be null here, unlike the remote Invalid variant.
     */
    data class Invalid(val reason: String?) : SubscriptionStatus()
    object Unknown : SubscriptionStatus()
}
