package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.federation.AdminSubscriptionEditorActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The subscription editor's collectors, by [kind]: 0 shows the model's state with its form
 * (SubscriptionEditorDelegate's kind 0), 1 the subscription's test (its kind 1), 2 offers the
 * menu's remove once a subscription is loaded. Any other kind runs AdminSuspendLambda's kind 21
 * (kinds 0 to 2) while the screen is started.
 */
class AdminSubscriptionEditorCoroutine(
    private val activity: AdminSubscriptionEditorActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.getViewModel()
        when (kind.toInt()) {
            0 -> (viewModel.shown as Flow<*>).collect(SubscriptionEditorDelegate(activity, 0))
            1 -> (viewModel.testedFlow as Flow<*>).collect(SubscriptionEditorDelegate(activity, 1))
            2 -> (viewModel.state.flow as Flow<*>).collect { activity.invalidateOptionsMenu() }
            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED,
                AdminSuspendLambda(21, null, activity) as suspend CoroutineScope.() -> Unit)
        }
    }
}
