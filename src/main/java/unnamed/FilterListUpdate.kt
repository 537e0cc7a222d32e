package unnamed

/**
 * What FilterActionCoroutine makes of FiltersActivity's filters once the server has answered: kind 1
 * drops [filter] (the one with its id), any other kind puts [filter] in place of the one with its id.
 */
class FilterListUpdate(val filter: LegacyFilter, val kind: Int) : (List<LegacyFilter>) -> List<LegacyFilter> {
    override fun invoke(filters: List<LegacyFilter>): List<LegacyFilter> = when (kind) {
        1 -> filters.filter { it.id != filter.id }
        else -> filters.map { if (it.id == filter.id) filter else it }
    }
}
