package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The state a thread screen shows; [threadState] holds a [ThreadState] while a thread is shown. */
class ThreadUiState(
    @JvmField val threadState: MutableStateFlow<Any?>?,
)
