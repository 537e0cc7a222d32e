package unnamed

/** A filter that matched a status, with the keywords that matched. */
data class Filtered(
    val filter: PoFilter,
    val keywordMatches: List<String>,
)
