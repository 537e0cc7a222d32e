package unnamed

import com.google.gson.annotations.SerializedName

/** A filter that matched a status, with the keywords that matched. */
data class Filtered(
    val filter: PoFilter,
    @SerializedName("keyword_matches") val keywordMatches: List<String>,
)
