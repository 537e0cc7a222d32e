package unnamed

import kotlin.coroutines.Continuation

/**
 * A discovery list fetched whole from the server: kind 26 the hashtags the account follows, kind
 * 27 the hashtags [accountId] features on its profile.
 */
class RequestLoader @JvmOverloads constructor(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val viewModel: TimelineSourceViewModel,
    private val accountId: String? = null,
) : ListLoader {
    override suspend fun load(offset: Int): List<Any?> {
        if (offset > 0) return emptyList()
        return when (kind.toInt()) {
            26 -> viewModel.repository.followedTags().map { FollowedTag(it.name, it.url) }
            else -> viewModel.repository.featuredTags(accountId!!)
        }
    }
}
