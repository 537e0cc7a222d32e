package unnamed

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** While the access blocks screen is started: each of AdminBlocksLoadLambda's kinds 0 to 6 collected on the scope. */
class StartedBlock(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val activity: AdminAccessBlocksActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (variant in 0..6) {
            scope.launch { activity.loadAdminBlocks(variant.toByte()) }
        }
    }
}
