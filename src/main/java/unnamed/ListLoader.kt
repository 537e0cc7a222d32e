package unnamed

/** Fetches a discovery source's items from [offset] on (TimelineSource's loaders). */
interface ListLoader {
    suspend fun load(offset: Int): List<Any?>
}
