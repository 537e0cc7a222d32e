package unnamed

import com.google.gson.annotations.SerializedName

/** One page of the server's moderation log: its entries and the log's total size; either may be missing. */
data class ModerationLogPage(
    @SerializedName("items") val entries: List<PleromaLogEntry>? = null,
    val total: Int? = null,
)
