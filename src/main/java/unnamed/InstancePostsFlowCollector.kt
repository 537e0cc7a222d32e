package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancePostsActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

/**
 * What the server's posts screen collects, by kind: 0 what it may offer and 1 the post actions
 * running now (the shown rows are bound again so they follow either), 2 what an action did, told
 * in a snackbar.
 */
class InstancePostsFlowCollector(private val activity: AdminInstancePostsActivity, private val kind: Int) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> Snackbar.make(activity.getBinding().root, value as Int, Snackbar.LENGTH_LONG).show()
            else -> activity.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        }
    }
}
