/*
 * Hands a caption result from the fragment manager to the update function, which runs as a
 * coroutine tied to the compose activity's lifecycle.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.fenbevex.tusky.components.compose.ComposeActivity
import kotlinx.coroutines.launch

/** Takes the caption dialog's result ("mediaId", "description") to the media's description. */
class CaptionResultListener(
    private val activity: ComposeActivity,
    private val update: suspend (Long, String) -> Any?,
    private val kind: Byte,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val mediaId = result.getLong("mediaId")
        // A result without a description ends here and no update runs.
        val description = result.getString("description") ?: return
        // The launched update is cancelled if the activity's lifecycle ends first, and its return
        // value is dropped.
        activity.lifecycleScope.launch { update(mediaId, description) }
    }
}
