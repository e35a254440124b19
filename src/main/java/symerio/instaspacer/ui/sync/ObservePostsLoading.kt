package symerio.instaspacer.ui.sync

import symerio.instaspacer.domain.Loading

@Suppress("UNUSED_EXPRESSION", "RedundantSuspendModifier")
suspend fun observePostsLoading() {
    // The loading state is only evaluated, not emitted
    Loading
}
