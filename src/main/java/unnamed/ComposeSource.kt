package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * The app's coroutine locks (ConnectionState's pending/completed, ActivityPubClient's and
 * AppUpdateManager's locks): a kotlinx Mutex, locked with lock()/withLock and released with unlock().
 */
open class ComposeSource : Mutex by Mutex()
