package unnamed

import androidx.lifecycle.SavedStateHandle
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The view model of an account's posts (AdminAccountPostsActivity): the account the intent names
 * (its id, username and domain), its posts through the admin client's posts area, 20 a page, keyed
 * by [PostKeys.keyOf], what the screen may offer ([uiState]) and the moderation actions on a post,
 * after which the list loads again and [messages] tells what was done.
 */
class AccountPostsViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val account: Account2 = Account2(
        adminItemId.orEmpty(),
        savedStateHandle.get<String>("adminPostsUsername").orEmpty(),
        savedStateHandle.get<String>("adminPostsDomain"),
    )

    @JvmField
    val uiState: StateHandleFlow<PostsUiState> = StateHandleFlow.held(PostsUiState(true, PostModerationOptions()))

    private val messageChannel = Channel<Int>(Channel.UNLIMITED)

    /** The string of each action done, for the screen to tell. */
    val messages: Flow<Int> = messageChannel.receiveAsFlow()

    private val loadPage: suspend (ReadyState, String?) -> Any? = { state, cursor ->
        val posts = state.backend.posts
        // The menu offers what the posts area does, and Mastodon's four visibilities.
        @Suppress("UNCHECKED_CAST")
        uiState.set(PostsUiState(true, PostModerationOptions(listOf(Status.Visibility.PUBLIC, Status.Visibility.UNLISTED,
            Status.Visibility.PRIVATE, Status.Visibility.DIRECT), posts.allowedIds as Set<StatusMenuAction>)))
        // Private posts too where the role may see them (the screen's notice says so).
        val godmode = ModerationPermission.VIEW_POSTS in state.permissions().permissions
        posts.listAccountPosts(account, godmode, cursor)
    }

    @JvmField
    val pager: PageCache = createEventFlow(20, { status -> PostKeys.keyOf(status as Status) }, loadPage)

    fun refresh() {
        pager.refresh()
    }

    /** Runs [block] on the post keyed [key] unless an action on it is still running. */
    fun runAction(key: Any, block: suspend () -> Any?): Boolean = selectItem(key, block)

    /** Runs [action]; once it went through the list loads again and [message] is told, else the error shows. */
    suspend fun handleResult(action: suspend () -> Any?, message: Int): Outcome {
        val outcome = fetchAccountState { outcomeOf { action() } }
        val error = outcome.errorOrNull()
        if (error != null) {
            sendEvent(error)
        } else {
            refresh()
            messageChannel.trySend(message)
        }
        return outcome
    }

    private suspend fun posts(): AdminPostsApi = fetchAdminAccount()!!.backend.posts

    /** Deletes the post (the posts area's fetchStatusById, which removes it). */
    suspend fun deletePost(status: Status): Any? {
        return posts().fetchStatusById(status.id)
    }

    suspend fun markSensitive(status: Status, sensitive: Boolean): Any? {
        return posts().markSensitive(status.id, sensitive)
    }

    suspend fun changeVisibility(status: Status, visibility: Status.Visibility): Any? {
        return posts().changeVisibility(status.id, visibility)
    }

    companion object
}
