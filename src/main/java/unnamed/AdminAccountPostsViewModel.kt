package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model of an account's posts (AdminAccountPostsActivity): the account the intent names
 * (its id, username and domain) and its posts, filtered by [filterState] (private posts too or
 * not: at first as the role allows, then as the screen's chip picks).
 */
class AdminAccountPostsViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    PostListViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val account: Account2 = Account2(
        adminItemId.orEmpty(),
        savedStateHandle.get<String>("adminPostsUsername").orEmpty(),
        savedStateHandle.get<String>("adminPostsDomain"),
    )

    /** The account whose posts are listed (the screen's title). */
    @JvmField
    val accountState: StateFlow<Account2> = MutableStateFlow(account)

    @JvmField
    val filterState: MutableStateFlow<PostsSettings> = MutableStateFlow(PostsSettings(false, SettingsDefaults.ROLE))

    /** The filter as the screen shows it (the notice and the chip). */
    @JvmField
    val postsState: StateFlow<PostsSettings> = filterState

    /** The filter's name where the chip reads it. */
    @JvmField
    val postsHolder: StateHandleFlow<PostsSettings> = StateHandleFlow.of(filterState)

    /** What the signed-in role may do, once the admin account is known. */
    @JvmField
    val permissionsHolder: StateHandleFlow<AdminPermissions> = StateHandleFlow.of(statusState)

    /** What the pages are asked for. */
    @JvmField
    val repository: AccountPostsQuery = AccountPostsQuery()

    override suspend fun loadPosts(state: ReadyState, posts: AdminPostsApi, cursor: String?): Any? {
        val settings = filterState.value
        if (settings.defaults == SettingsDefaults.ROLE) {
            // Until the user picks, private posts are listed too where the role may see them.
            val privateToo = ModerationPermission.VIEW_POSTS in state.permissions().permissions
            if (filterState.compareAndSet(settings, PostsSettings(privateToo, SettingsDefaults.ROLE))) {
                repository.updateVisibility(privateToo, "private")
            }
        }
        return posts.listAccountPosts(account, repository.shows("private"), cursor)
    }

    /** The list loads again from its first page (the filter picked). */
    @JvmField
    val effects: PageCache = pager

    companion object
}
