/*
 * The two outcomes a BaseResponse status can take.
 */
package symerio.instaspacer.network

enum class ResponseStatus {
    SUCCESS,
    FAIL
}
