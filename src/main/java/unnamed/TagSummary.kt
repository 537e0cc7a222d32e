package unnamed

import java.util.Date

/** A hashtag as the tag lists show it: whether the user follows it, and its recent [totalUses]. */
data class TagSummary(
    val name: String?,
    val url: String?,
    val following: Boolean,
    val updatedAt: Date?,
    /** Null when the server gave no history. */
    val totalUses: Int?,
)
