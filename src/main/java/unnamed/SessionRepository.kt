package unnamed

import android.content.Context
import com.fenbevex.tusky.db.AppDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

/** The draft an outbox entry was sent from (OutboxSender): [refresh] removes it once its entry goes. */
class SessionRepository(val context: Context, val database: AppDatabase, val scope: CoroutineContext) {
    fun refresh(draftId: Int, continuation: Continuation<Any?>): Any? =
        suspend { withContext(scope) { DraftHelper(context, database).deleteDraft(draftId) } }
            .startCoroutineUninterceptedOrReturn(continuation)
}
