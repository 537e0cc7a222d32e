package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * The view model of a server's posts (AdminInstancePostsActivity): the server the intent names
 * (its domain as the item) and the posts from it.
 */
class StatusViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    PostListViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val domain: String = adminItemId.orEmpty()

    /** The screen's name for [pager]. */
    @JvmField
    val posts: PageCache = pager

    override suspend fun loadPosts(state: ReadyState, posts: AdminPostsApi, cursor: String?): Any? =
        posts.listServerPosts(domain, cursor)

    companion object
}
