package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** What an admin screen runs while it is started (ViewAttachCoroutine.attachOnStart): its view model's errors shown on [view]. */
class ViewAttachBlock(
    private val host: AdminAccountViewModel,
    private val lifecycleOwner: AdminActivity2,
    private val view: View,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ViewAttachCoroutine(host, view, lifecycleOwner).collectEvents()
    }
}
