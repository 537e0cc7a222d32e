package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * A stream an admin screen follows while it is shown: a busy flag for [AdminActivity2.observeState],
 * paging data for [AdminActivity2.observeStateWith].
 */
typealias ObservedState = Flow<Any?>
