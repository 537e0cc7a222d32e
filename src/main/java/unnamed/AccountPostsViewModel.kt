package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * The view model of an account's posts (AdminAccountPostsActivity): the account the intent names
 * (its id, username and domain) and its posts.
 */
class AccountPostsViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    PostListViewModel(savedStateHandle, repository, authorizer) {

    @JvmField
    val account: Account2 = Account2(
        adminItemId.orEmpty(),
        savedStateHandle.get<String>("adminPostsUsername").orEmpty(),
        savedStateHandle.get<String>("adminPostsDomain"),
    )

    override suspend fun loadPosts(state: ReadyState, posts: AdminPostsApi, cursor: String?): Any? {
        // Private posts too where the role may see them (the screen's notice says so).
        val godmode = ModerationPermission.VIEW_POSTS in state.permissions().permissions
        return posts.listAccountPosts(account, godmode, cursor)
    }

    companion object
}
