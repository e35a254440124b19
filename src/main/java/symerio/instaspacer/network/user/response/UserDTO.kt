/*
 * Holds the id and email of a user, as returned by UserApi.
 */
package symerio.instaspacer.network.user.response

class UserDTO (
    val id: Long,
    val email: String
)
