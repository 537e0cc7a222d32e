package unnamed

import android.widget.Toast
import com.fenbevex.tusky.components.drafts.OutboxActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * What sending one outbox entry yields, told on the outbox screen: a failure as "Sending failed",
 * anything else as sent but not yet confirmed. The note runs in the screen's scope on the main
 * thread.
 */
class OutboxEntryAction(
    val entry: OutboxEntry,
    val scope: CoroutineScope,
    val activity: OutboxActivity,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val message = if (value is Throwable) R.string.outbox_send_failed else R.string.outbox_send_unconfirmed
        scope.launch(Dispatchers.Main) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
