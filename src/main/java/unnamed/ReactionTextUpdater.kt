package unnamed

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import social.ree.chudsky.R

/**
 * A text line kept to a screen's state while the screen is started, the kind saying which: 1 the
 * direct conversation's info line, which says "Sending…" while a message is on its way
 * (ConversationViewModel.sending) and is hidden otherwise.
 */
class ReactionTextUpdater(
    private val owner: DirectConversationActivity,
    private val textView: TextView?,
    continuation: Continuation<*>?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Collection runs only while STARTED, and restarts each time that state is re-entered.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            owner.viewModel.sending.map { if (it) owner.getString(R.string.conversation_sending) else null }
                .collect(ActionRunnable2(owner, textView, 0))
        }
    }
}
