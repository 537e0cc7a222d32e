package unnamed

import unnamed.Outcome.Success
class ApplyActionCoroutine(
    private val owner: MainViewModel,
    private val request: DomainPermissionDraft,
    private val forceReload: Boolean,
    private val kind: Byte) {

    suspend operator fun invoke() {
        val result = owner.callApi(SessionRefreshLambda(request, forceReload, kind))
        // Only on Success is the draft removed; kind 0 posts DomainPermissionRemovedEvent, other
        // kinds refresh when forceReload is set.
        if (result is Success) {
            owner.drafts.remove(request)
            if (kind.toInt() != 0) {
                if (forceReload) {
                    owner.refresher.refresh()
                }
                owner.events.post(DraftRemovedEvent(request, forceReload))
            } else {
                owner.events.post(DomainPermissionRemovedEvent(request))
            }
        }
        if (result is Failure3) {
            // The cast throws if a Failure3 error is not ApiError2.
            owner.handleError(result.error as ApiError2)
        }
    }
}
