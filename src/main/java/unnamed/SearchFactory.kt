package unnamed

/** A trending link's row (TimelineSource's kind 3). */
object SearchFactory : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = TrendItem(value as MastodonTrendLink)
}
