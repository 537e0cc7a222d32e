package unnamed

import unnamed.Outcome.Success
class FetchAndNotifyCoroutine(
    private val action: suspend (ReadyState) -> Any?,
    private val state: ReadyState,
    private val source: SourceProvider,
    private val batchSize: Int,
) {
    suspend operator fun invoke() {
        val result = action(state)

        if (result is Success) {
            val updated = result.value as ReadyState

            // The change records both the new state and the previous one.
            source.history.log.record(Change(source.key, updated, state))

            val snapshot = source.loadSnapshot()
            // Without a snapshot, only the history entry and event are produced.
            if (snapshot != null) {
                source.applyUpdate(snapshot, updated)
            }

            source.events.emit(ItemUpdated(batchSize))
        }

        // A result that is neither Success nor Failure is ignored.
        if (result is Failure) {
            source.sendEvent(result.error as ApiError2)
        }
    }
}
