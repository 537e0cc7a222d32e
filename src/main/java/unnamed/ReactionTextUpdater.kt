package unnamed

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ReactionTextUpdater(
    private val owner: DirectConversationActivity,
    private val textView: TextView?,
) : suspend (CoroutineScope) -> Unit {
    /** As DirectConversationActivity starts it (kind 1: its info line). */
    constructor(owner: DirectConversationActivity, textView: TextView?, continuation: Continuation<*>?, kind: Byte) : this(owner, textView)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Collection runs only while STARTED, and restarts each time that state is re-entered.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            owner.viewModel.state.collect(ActionRunnable2(owner, textView, 0))
        }
    }
}
