/*
 * A suspend lambda that, when run, returns the settings' instance value through
 * getCachedOrRefresh(true).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class PleromaInfoFetcher(
    private val settings: PleromaInstanceAdmin
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return settings.instance.getCachedOrRefresh(true)
    }
}
