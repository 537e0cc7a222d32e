package unnamed

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity
import kotlinx.coroutines.flow.FlowCollector

/** The access blocks screen's messages: kind 0 the e-mail test's result, kind 1 what a change told (AccessEventHandler's kinds). */
class BlocksEventCollector(private val activity: AdminAccessBlocksActivity, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        AccessEventHandler(activity, kind.toByte()).emit(value)
    }
}
