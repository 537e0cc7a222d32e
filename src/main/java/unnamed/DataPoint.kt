package unnamed

import java.util.Date

/** One point of a metric's series: the day and its value. */
data class DataPoint(
    @JvmField val date: Date,
    @JvmField val value: Long,
)
