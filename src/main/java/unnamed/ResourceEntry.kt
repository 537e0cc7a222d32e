package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

/** ResourceCache's per-key state: one load at a time, and the time of the last load. */
class ResourceEntry {
    val permit = Semaphore(1)
    val forcePermit = Semaphore(1)
    val lock = Mutex()
    var lastLoadAt: Long? = null
}
