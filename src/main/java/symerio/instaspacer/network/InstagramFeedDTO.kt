/*
 * Payload of the feed call: a nullable list of strings.
 */
package symerio.instaspacer.network

class InstagramFeedDTO(
    val feed: List<String>?
)
