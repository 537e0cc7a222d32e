/*
 * Runs one API call for a draft through the view model and, on success, records the draft and
 * sends a removal event: kind 0 sends DomainPermissionRemovedEvent, and any other kind sends
 * DraftRemovedEvent, refreshing mentions first when forceReload is set.
 */
package unnamed

import kotlin.coroutines.Continuation
import unnamed.Outcome.Success
class ApplyActionCoroutine(
    private val owner: MainViewModel,
    private val request: DomainPermissionDraft,
    private val forceReload: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val result = owner.callApi(SessionRefreshLambda(kind, request, forceReload))
        if (result is Success) {
            owner.notesFlow.add(request)
            if (kind.toInt() != 0) {
                if (forceReload) {
                    owner.mentionsFlow.refresh()
                }
                owner.events.trySend(DraftRemovedEvent(request, forceReload))
            } else {
                owner.events.trySend(DomainPermissionRemovedEvent(request))
            }
        }
        if (result is Failure3) {
            // The cast throws if a Failure3 error is not ReportError.
            owner.sendEvent(result.error as ReportError)
        }
        // Unit is returned whatever the result, so callers learn the outcome only through events.
        return Unit
    }
}
