/*
 * Hands the suspending block and ReviewState straight to runWithState, adding nothing else.
 */
package unnamed

internal suspend inline fun InviteShareListener.guardedSuspend(
    scope: ReviewState,
    noinline block: suspend CoroutineScope2.() -> Unit,
) = runWithState(scope, block)
