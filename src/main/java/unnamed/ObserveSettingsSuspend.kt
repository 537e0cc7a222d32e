package unnamed

class ObserveSettingsSuspend(
    private val kind: Byte,
    private val host: DialogHost
) {
    /**
     * Kind 0 collects uiState, 1 collects events, and any other value collects actions. Each
     * stream is bound to the view's lifecycle, and only uiState is transformed before collection.
     */
    suspend operator fun invoke() {
        when (kind) {
            0.toByte() -> {
                val uiState = host.getAccountViewModel().uiState
                val lifecycle = host.viewLifecycleOwner.lifecycle
                val flow = SliderTabHelpers.transform(TuskyHelpers.createStartedFlow(uiState, lifecycle), StatusActionFunction(0))
                flow.collect(StateCollector(host, 0))
            }
            1.toByte() -> {
                val events = host.getAccountViewModel().events
                val lifecycle = host.viewLifecycleOwner.lifecycle
                val flow = TuskyHelpers.createStartedFlow(events, lifecycle)
                flow.collect(EventCollector(host, 0))
            }
            else -> {
                val actions = host.getAccountViewModel().actions
                val lifecycle = host.viewLifecycleOwner.lifecycle
                val flow = TuskyHelpers.createStartedFlow(actions, lifecycle)
                flow.collect(EventCollector(host, 1))
            }
        }
    }
}
