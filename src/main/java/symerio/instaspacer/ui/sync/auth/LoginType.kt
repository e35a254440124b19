/*
 * Lists two login providers. parse matches a string case-insensitively, so "apple" gives APPLE,
 * and it throws IllegalArgumentException for anything else.
 */
package symerio.instaspacer.ui.sync.auth

enum class LoginType {
    GOOGLE, APPLE;

    companion object {
        fun parse(value: String): LoginType {
            return when (value.uppercase()) {
                GOOGLE.name -> GOOGLE
                APPLE.name -> APPLE
                else -> throw IllegalArgumentException("Unknown LoginType: $value")
            }
        }
    }
}
