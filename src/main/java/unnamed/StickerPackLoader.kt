package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the sticker packs for the sticker sheet. No file of the first commit names where sticker
 * packs come from, so the sheet's list stays empty.
 */
class StickerPackLoader(private val kind: Byte, completion: Continuation<*>?, private val model: ComposeViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.stickerState.value = emptyList()
    }
}
