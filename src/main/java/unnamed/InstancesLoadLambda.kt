/*
 * Drives loading for the admin instances screen. Kind 0 collects the view model's list state into
 * a RetryAction2 bound to the activity and layout. Any other kind passes InstancesLoadLambda2 kind
 * 5 to repeatOnLifecycle, so it runs while the screen is at least STARTED and is cancelled when
 * the screen falls below that state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class InstancesLoadLambda(
    private val switchId: Byte,
    private val activity: AdminInstancesActivity,
    private val layout: AdminListLayout,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Takes the kind as its last argument; the continuation is ignored and only the activity,
     * layout and kind are kept.
     */
    constructor(activity: AdminInstancesActivity, layout: AdminListLayout, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, switchId: Byte) :
        this(switchId, activity, layout)

    override suspend fun invoke(scope: CoroutineScope) {
        when (switchId) {
            0.toByte() -> {
                val flow = activity.getViewModel().listState
                val collector = RetryAction2(activity, layout, 3)
                flow.collect(collector)
            }
            else -> {
                val async = InstancesLoadLambda2(5, null, activity, layout)
                activity.repeatOnLifecycle(Lifecycle.State.STARTED, async)
            }
        }
    }
}
