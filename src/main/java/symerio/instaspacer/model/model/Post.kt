/*
 * A post whose text is split into its first and second lines.
 */
package symerio.instaspacer.model.model

data class Post(
    val id: Int,
    val text: String,
    val media: Media?,
    val remoteId: Int?
) {
    val firstParagraph get() = text.substringBefore("\n").trim()

    /**
     * For "Hi\nThere\nEnd" this gives "There"; text without a newline gives "".
     */
    val secondParagraph get() = text.substringAfter("\n","")
        .substringBefore("\n").trim()
}
