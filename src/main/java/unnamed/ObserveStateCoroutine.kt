package unnamed

/**
 * Follows the busy flag of [AdminActivity2.observeState]: while it is set, the screen's back
 * callback holds Back.
 */
class ObserveStateCoroutine(private val activity: AdminActivity2, private val state: ObservedState) {
    suspend fun invoke() {
        state.collect { busy ->
            AdminBackCallback.of(activity)?.isEnabled = busy == true
        }
    }
}
