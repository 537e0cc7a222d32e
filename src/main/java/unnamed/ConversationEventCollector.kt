package unnamed

import android.widget.Toast
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity
import kotlinx.coroutines.flow.FlowCollector
import social.ree.chudsky.R

/**
 * The direct conversation's events (DirectConversationCoroutine): kind 0 closes the screen once the
 * view model's closeEvents turns true; kind 1 tells each of its messages in a toast (a blank one as
 * the generic error).
 */
class ConversationEventCollector(private val activity: DirectConversationActivity, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            if (value == true) activity.finish()
            return
        }
        val text = (value as String?)?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.error_generic)
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
    }
}
