package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Takes an upload's events: byte counts go to the listener, the server's answer into [result]. */
class UploadCollector(
    private val listener: ProgressListener,
    private val result: ResultHolder,
    private val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Long) {
            listener.onProgress(value)
        } else {
            result.value = value
        }
    }
}
