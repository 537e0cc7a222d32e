package unnamed

import androidx.lifecycle.SavedStateHandle
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * What the admin post lists (an account's posts, a server's posts) share: the paged posts through
 * the admin client's posts area, 20 a page, keyed by [PostKeys.keyOf], what the screen may offer
 * ([uiState]; the screens read it as `settings` too) and the moderation actions on a post, after
 * which the list loads again and [messages] tells what was done.
 */
abstract class PostListViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val uiState: StateHandleFlow<PostsUiState> = StateHandleFlow.held(PostsUiState(true, PostModerationOptions()))

    @JvmField
    val settings: StateHandleFlow<PostsUiState> = uiState

    private val messageChannel = Channel<Int>(Channel.UNLIMITED)

    /** The string of each action done, for the screen to tell. */
    val messages: Flow<Int> = messageChannel.receiveAsFlow()

    /** Where a done action's message (its string) goes: into [messages]. */
    @JvmField
    val indexUpdates: FlowCollector<Int> = FlowCollector { messageChannel.send(it) }

    /** A failed action's error, shown as the admin screens show errors. */
    fun showError(error: ReportError) = sendEvent(error)

    /** One page of posts from the posts area, after the cursor. */
    protected abstract suspend fun loadPosts(state: ReadyState, posts: AdminPostsApi, cursor: String?): Any?

    private val loadPage: suspend (ReadyState, String?) -> Any? = { state, cursor ->
        val posts = state.backend.posts
        // The menu offers what the posts area does, and Mastodon's four visibilities.
        @Suppress("UNCHECKED_CAST")
        uiState.set(PostsUiState(true, PostModerationOptions(listOf(Status.Visibility.PUBLIC, Status.Visibility.UNLISTED,
            Status.Visibility.PRIVATE, Status.Visibility.DIRECT), posts.allowedIds as Set<StatusMenuAction>)))
        loadPosts(state, posts, cursor)
    }

    @JvmField
    val pager: PageCache = createEventFlow(20, { status -> PostKeys.keyOf(status as Status) }, loadPage)

    fun refresh() {
        pager.refresh()
    }

    /** Runs [action]; once it went through the list loads again and [message] is told, else the error shows. */
    suspend fun handleResult(action: suspend () -> Any?, message: Int): Outcome =
        runPostAction(action) {
            refresh()
            messageChannel.trySend(message)
        }
}
