/*
 * Exception type in the sync package carrying only a message.
 */
package symerio.instaspacer.ui.sync

class BillingResultException(message: String) : Exception(message)
