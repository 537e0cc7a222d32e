/*
 * Calls the API to change a status's visibility; only on Success it applies the change to the
 * stored and cached status, and it returns the result either way.
 */
package unnamed

import unnamed.ApiResult.Success
import com.fenbevex.tusky.entity.Status

class SetStatusVisibility(
    private val repository: StatusRepository,
    private val status: Status,
    private val visibility: Status.Visibility) {

    suspend operator fun invoke(): ApiResult<*> {
        val result = repository.apiCall(StatusVisibilityContinuation(status, visibility))
        if (result is Success) {
            repository.updateStatus(status, VisibilityChange(visibility, 0))
            repository.updateCachedStatus(status, VisibilityChange(visibility, 1))
        }
        return result
    }
}
