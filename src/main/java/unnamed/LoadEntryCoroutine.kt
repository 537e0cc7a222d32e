/*
 * Runs a keyed entry request and publishes its string result to value, setting failed when the
 * request fails or no stored entry for the account matches that result. With no existing entry,
 * the optional preparation runs first unless a request for the same key is pending.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

private suspend fun loadEntry(
    existing: StoredEntry?,
    repository: EntryRepository,
    key: RequestKey,
    beforeRequest: (suspend () -> Unit)?,
    value: MutableStateFlow<String?>,
    failed: MutableStateFlow<Boolean>,
    account: Account,
    first: String,
    second: String
) {
    if (existing == null) {
        val requests = repository.requests
        var pending = false
        synchronized(requests) {
            if (requests.pending[key] != null) {
                pending = true
            }
        }
        // Only run the preparation when no request for this key is already in flight.
        if (!pending) {
            beforeRequest?.invoke()
        }
    }
    val result = repository.requests.run(key, EntryRequest(repository, account, existing, first, second, null, 0))
    result.onSuccess { value.value = it }
    if (result.isFailure) {
        failed.value = true
        return
    }
    // A null result skips the store lookup and is also marked as failed.
    val current = value.value
    val entry = if (current == null) {
        null
    } else {
        repository.store.findEntry(account.id, current)
    }
    if (entry == null) {
        failed.value = true
    }
}
