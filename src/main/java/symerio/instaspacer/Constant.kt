package symerio.instaspacer

object Constant {
    /**
     * The app's store page, shared by "share app".
     */
    const val GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=io.pointview.instabreak"
}
