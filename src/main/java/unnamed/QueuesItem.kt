package unnamed

/** A dashboard row showing the server's job queues, a row per queue. */
data class QueuesItem(@JvmField val queues: List<QueueStats>) : Defaults
