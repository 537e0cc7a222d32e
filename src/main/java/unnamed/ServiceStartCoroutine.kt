package unnamed

class ServiceStartCoroutine(
    private val sink: ActionSink,
    private val kind: Byte) {

    suspend operator fun invoke() {
        val dashboard = sink.viewModel()
        val bucket = kind.toInt()
        // kind picks the stream: 0 actions, 1 state, 2 messages, 3 navigation; any other value
        // collects eventFlow, the refresh events. Collecting suspends until the stream ends or is cancelled.
        if (bucket != 0) {
            if (bucket != 1) {
                if (bucket != 2) {
                    if (bucket != 3) {
                        dashboard.eventFlow.collect(ActionSinkCollector(sink, 3))
                    } else {
                        dashboard.navigationEvents.flow.collect(ActionSinkCollector(sink, 2))
                    }
                } else {
                    dashboard.messageEvents.flow.collect(ActionSinkCollector(sink, 1))
                }
            } else {
                dashboard.stateEvents.flow.collect(StateCollector(sink, 18))
            }
        } else {
            dashboard.actionEvents.flow.collect(ActionSinkCollector(sink, 0))
        }
    }
}
