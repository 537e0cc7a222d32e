/*
 * Suspend wrappers that route a StatusFetchRequest to the matching StatusRepository call;
 * requestStatusOrFailure is the only one that catches errors.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Requests the status; on any failure other than cancellation it falls back to the cached status.
 */
internal suspend fun StatusRepository.requestStatusOrFailure(
    request: StatusFetchRequest,
) = try {
    this.requestStatus(request, true)
} catch (exception: CancellationException) {
    // Cancellation is rethrown so a cancelled coroutine stops instead of being answered with the
    // cached status.
    throw exception
} catch (exception: Exception) {
    loadCachedStatus(request.statusId)
}

internal suspend fun StatusRepository.fetchRequestData(request: StatusFetchRequest) = fetchRequest(request)

/**
 * Same call as requestStatusOrFailure but with false as the second argument and no fallback, so
 * any exception reaches the caller.
 */
internal suspend fun StatusRepository.requestStatusUnchecked(request: StatusFetchRequest) = requestStatus(request, false)

internal suspend fun StatusRepository.fetchApiData(request: StatusFetchRequest) = fetchForApi(request.apiService)

internal suspend fun StatusRepository.fetchPageData(request: StatusFetchRequest) = fetchPage(request)
