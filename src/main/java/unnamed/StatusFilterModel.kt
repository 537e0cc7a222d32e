package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * A timeline's filters as the server applies them: the server lists under a status the filters of
 * the timeline's context that match it, and [filter] gives the first (or null).
 */
class StatusFilterModel {
    fun filter(status: Status): Filtered? = status.actionableStatus.filtered?.firstOrNull()
}

/** What hides a timeline status (StatusFilterFunction): hidden on the timeline, or a matched filter. */
sealed interface StatusFilterResult

/** A status hidden on the timeline itself. */
object HiddenStatus : StatusFilterResult

/** A status that a filter matched. */
class MatchedFilter(@JvmField val match: Filtered) : StatusFilterResult
