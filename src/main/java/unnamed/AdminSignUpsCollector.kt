package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sign-ups screen's collectors, by [kind]: 0 titles the screen with the count of sign-ups
 * waiting (SignUpsCallback's kind 0); 1 redraws the rows as the selection changes, so their checks
 * follow it; 2 keeps the selection in the saved state; 3 counts the waiting sign-ups again. Any
 * other kind runs AdminSuspendLambda's kind 20 (kinds 0 to 3) while the screen is started.
 */
class AdminSignUpsCollector(
    private val activity: AdminSignUpsActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.getViewModel()
        when (kind.toInt()) {
            0 -> viewModel.pendingInfo.collect(SignUpsCallback(activity, 0))
            1 -> viewModel.selectedIdsFlow.collect { activity.listController.notifyDataSetChanged() }
            2 -> viewModel.selectedIdsFlow.collect { viewModel.onSelectionChanged() }
            3 -> viewModel.refreshPendingCount()
            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED,
                AdminSuspendLambda(20, null, activity) as suspend CoroutineScope.() -> Unit)
        }
    }
}
