/*
 * Sends a flag change for one status and, only on Success, patches that status and its related
 * statuses; started is set before the request, so it stays true even if the request throws.
 */
package unnamed

import unnamed.Outcome.Success
import com.fenbevex.tusky.entity.Status

class StatusFlagUpdateCoroutine(
    val repository: StatusRepository, val status: Status, val favourited: Boolean
) {
    var started = false

    suspend fun run(): Outcome {
        started = true
        val response2 = repository.updateStatus(StatusActionAtom(status, favourited, null, 0))

        if (response2 is Success) {
            repository.patchStatus(status, StatusFlagChange(0, favourited))
            repository.patchRelatedStatuses(status, StatusFlagChange(1, favourited))
        }
        return response2
    }
}
