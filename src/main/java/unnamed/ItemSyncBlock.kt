package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** ItemSyncLambda's sync run (kind 15): the loaded item handed on to the view model after it shows. */
class ItemSyncBlock(
    @JvmField val kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val viewModel: CurrentItemViewModel,
    @JvmField val item: CurrentItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> viewModel.submit(item, false)
            else -> throw IllegalArgumentException("ItemSyncBlock kind $kind")
        }
    }
}
