/*
 * Selects which corners ImageView.load rounds: all four, or only the left pair.
 */
package symerio.instaspacer.extensions

enum class CornerType {
  ALL, LEFT
}
