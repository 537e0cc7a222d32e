package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * A job waiting in a [JobRegistry]: [name] is the id of what it belongs to, and [dispatcher] is
 * completed with its result when the job is cancelled.
 */
class PendingJob(val name: Long, val dispatcher: CompletableDeferred<Any?>)
