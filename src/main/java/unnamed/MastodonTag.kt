package unnamed

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A hashtag as the Mastodon API gives it, with its recent daily history; any field may be missing. */
data class MastodonTag(
    val name: String? = null,
    val url: String? = null,
    val following: Boolean? = null,
    @SerializedName("updated_at") val updatedAt: Date? = null,
    val history: List<DomainBlockHistory>? = null,
)
