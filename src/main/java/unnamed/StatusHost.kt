package unnamed

import kotlinx.coroutines.flow.StateFlow

/** Holds a status whose updates a row follows. */
interface StatusHost {
    val statusFlow: StateFlow<Any?>
}
