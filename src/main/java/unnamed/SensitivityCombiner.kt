package unnamed

/** Pairs whether media is marked sensitive with whether a content warning is shown. */
object SensitivityCombiner : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(sensitive: Any?, contentWarning: Any?): Any? = Pair(sensitive, contentWarning)
}
