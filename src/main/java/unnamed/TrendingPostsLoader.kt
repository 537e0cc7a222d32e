package unnamed

/** The server's trending posts, a page of [page]'s size from an offset (TimelineSource's kind 1). */
class TrendingPostsLoader(
    private val viewModel: TimelineSourceViewModel,
    private val page: TypedHolder,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : ListLoader {
    override suspend fun load(offset: Int): List<Any?> =
        viewModel.repository.trendingStatuses(offset, page.limit.toInt()).map { StatusEntry(null, it) }
}
