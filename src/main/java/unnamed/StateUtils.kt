package unnamed

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStates

/** Load-state helpers of the paged lists. */
object StateUtils {
    /**
     * The combined load states of a paged list from its source's and mediator's states: with a
     * mediator, each of refresh, prepend and append is the mediator's, otherwise the source's.
     * [previous] is what the list showed before.
     */
    @JvmStatic
    fun combine(previous: CombinedLoadStates?, source: LoadStates, mediator: LoadStates?): CombinedLoadStates {
        val shown = mediator ?: source
        return CombinedLoadStates(shown.refresh, shown.prepend, shown.append, source, mediator)
    }
}
