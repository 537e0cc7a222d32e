package unnamed

import kotlin.coroutines.Continuation

/** The server's trending hashtags (mode 0) or links (mode 1), a page of [page]'s size from an offset. */
class TrendingListLoader(
    private val viewModel: TimelineSourceViewModel,
    private val page: TypedHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val mode: Byte,
) : ListLoader {
    override suspend fun load(offset: Int): List<Any?> = when (mode.toInt()) {
        0 -> viewModel.repository.trendingTags(offset, page.limit.toInt())
        else -> viewModel.repository.trendingLinks(offset, page.limit.toInt())
    }
}
