package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.drafts.OutboxActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * OutboxActivity's load (kind 0, the only kind its caller starts): while the screen is at least
 * started, every change of the account's outbox goes to the list, and the empty text shows when
 * it has no entries.
 */
class TootActionCoroutine(
    private val activity: OutboxActivity,
    private val account: Account,
    private val adapter: OutboxEntryAdapter,
    private val emptyView: TextView,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outbox = activity.outboxLazy.value as OutboxDao
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            outbox.observe(account.id).collect { entries ->
                adapter.submitList(entries)
                emptyView.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
