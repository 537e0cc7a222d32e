package unnamed

/**
 * Collects an admin screen's busy flag (kind 0): while it is set, the screen's back callback holds
 * Back, as [AdminActivity2.observeState] does.
 */
class ActivityFlowCollector(val activity: AdminActivity2, val kind: Int) : EmitCollector {
    override suspend fun i(value: Any?): Any? {
        AdminBackCallback.of(activity)?.isEnabled = value == true
        return Unit
    }
}
