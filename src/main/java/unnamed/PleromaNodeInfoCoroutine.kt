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

/** The node-info document the settings read (its invites flag, SettingsSelector kind 0); null when it can't be read. */
internal suspend fun PleromaSettings.nodeInfoDocument(): com.google.gson.JsonObject? = nodeInfo() as com.google.gson.JsonObject?
