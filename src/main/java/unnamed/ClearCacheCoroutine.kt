/*
 * Runs one of two cache-clear blocks on the view model's dispatcher, then refreshes the shown
 * cache usage once the clear returns.
 */
package unnamed

import kotlinx.coroutines.withContext

private suspend fun CacheSettingsFragment.runPrimaryCacheClear() {
    val viewModel = getViewModel3()
    withContext(viewModel.dispatcher, CacheClearBlock(viewModel, null, 0))
    refreshCacheUsage()
}

private suspend fun CacheSettingsFragment.runSecondaryCacheClear() {
    val viewModel = getViewModel3()
    withContext(viewModel.dispatcher, CacheClearBlock(viewModel, null, 1))
    refreshCacheUsage()
}
