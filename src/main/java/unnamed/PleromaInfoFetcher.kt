package unnamed

import kotlinx.coroutines.CoroutineScope

internal class PleromaInfoFetcher(
    private val settings: PleromaSettings
) : suspend (CoroutineScope) -> Any? {

    /**
     * Passes true to getCachedOrRefresh and returns its result as is.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return settings.infoSource.getCachedOrRefresh(true)
    }
}
