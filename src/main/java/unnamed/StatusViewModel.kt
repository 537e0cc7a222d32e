package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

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

    /** What the screen may offer (the posts' menu, opening posts and accounts). */
    val state: StateFlow<PostsUiState> get() = uiState.flow

    /** The keys of the post actions running now. */
    val other: StateFlow<Set<Any>> get() = selectedItemIdsFlow

    /** The string of each action done. */
    val events: Flow<Int> get() = messages

    override suspend fun loadPosts(state: ReadyState, posts: AdminPostsApi, cursor: String?): Any? =
        posts.listServerPosts(domain, cursor)

    companion object
}
