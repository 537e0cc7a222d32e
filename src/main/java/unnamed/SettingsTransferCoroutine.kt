/*
 * One suspend lambda covers two cases chosen by caseIndex. Case 0 collects the activity view
 * model's state into a StateCollector, and any other index reruns case 0 each time the activity
 * reaches RESUMED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.preference.SettingsTransferActivity
import kotlinx.coroutines.CoroutineScope

class SettingsTransferCoroutine(
    private val activity: SettingsTransferActivity,
    private val caseIndex: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the case-0 collection when the activity leaves RESUMED and
        // starts it again on return.
        when (caseIndex) {
            // Collects the view model state while the activity is resumed (StateCollector's kind 23,
            // TransferStateCollector)
            0.toByte() -> activity.getViewModel().state.collect(StateCollector(activity, 23))
            else -> activity.repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                SettingsTransferCoroutine(activity, 0)
            )
        }
    }
}
