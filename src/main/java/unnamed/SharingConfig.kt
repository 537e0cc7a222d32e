package unnamed

/**
 * kotlinx.coroutines' while-subscribed sharing start, as SharingLifecycleController reads it: how
 * long sharing goes on after the last subscriber leaves (stopTimeout) and how long the replay
 * cache is kept after that (replayExpiration), both in milliseconds.
 */
class SharingConfig(val stopTimeout: Long, val replayExpiration: Long)
