package unnamed

import android.view.View
import android.widget.TextView
import com.fenbevex.tusky.components.drafts.OutboxActivity
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * OutboxActivity's load (kind 0, the only kind its caller starts): the account's outbox goes to
 * the list while the screen is at least started (runOutbox).
 */
class TootActionCoroutine(
    private val activity: OutboxActivity,
    private val account: Account,
    private val adapter: OutboxAdapter,
    private val emptyView: TextView,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.runOutbox(account, adapter, emptyView)
    }
}

private val outboxGson = Gson()

/**
 * Every change of the account's outbox goes to the list as rows (each entry with what it sends,
 * read from its payload: a chat message or a post), and the empty text shows when it has none.
 */
internal suspend fun OutboxActivity.collectOutbox(account: Account, adapter: OutboxAdapter, emptyView: TextView) {
    val outbox = outboxLazy.value as OutboxDao
    outbox.observe(account.id).collect { entries ->
        adapter.submitList(entries.map { entry ->
            val payload: OutboxPayload? = try {
                if (entry.kind == "chat") outboxGson.fromJson(entry.payload, ChatMessageDraft::class.java)
                else outboxGson.fromJson(entry.payload, TootDraft::class.java)
            } catch (e: JsonParseException) {
                null
            }
            OutboxRow(entry, payload)
        })
        emptyView.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
    }
}
