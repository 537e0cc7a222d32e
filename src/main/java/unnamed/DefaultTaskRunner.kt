package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs the blocks handed to it one at a time, each in its own child scope. */
class DefaultTaskRunner {
    private val mutex = Mutex()

    suspend fun execute(block: suspend (CoroutineScope) -> Any?): Any? =
        mutex.withLock { coroutineScope { block(this) } }
}
