package unnamed

import java.util.Date

/** One day of a trend's history: how many [uses] and how many [accounts] that day. */
data class UsageRecord(
    @JvmField val date: Date,
    @JvmField val uses: Long,
    @JvmField val accounts: Long,
)
