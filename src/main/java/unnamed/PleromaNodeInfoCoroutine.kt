package unnamed

import java.util.concurrent.CancellationException

/**
 * Cancellation is rethrown; any other failure returns null instead of throwing.
 */
private suspend fun PleromaSettings.nodeInfo(): Any? = try {
    api.getNodeInfo()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    null
}
