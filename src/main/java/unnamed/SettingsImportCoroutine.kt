package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.preference.SettingsTransferActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Case 0 collects the transfer screen's state and turns its back callback (BackPressedCallback kind
 * 6) on while a file is previewed, so back drops the preview first. Any other value runs case 0
 * each time the activity is resumed, and cancels it when the activity leaves the resumed state.
 */
class SettingsImportCoroutine(
    private val activity: SettingsTransferActivity,
    private val backCallback: OnBackPressedCallback,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    private val caseIndex: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0.toByte() -> activity.getViewModel().state.collect { backCallback.isEnabled = it is PreviewState }
            else -> activity.repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                SettingsImportCoroutine(activity, backCallback, null, 0)
            )
        }
    }
}
