package unnamed

import com.fenbevex.tusky.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * Loads the draft the compose screen was opened for; the text field waits while it loads. The
 * first commit names it DraftLoader, which in this build is the draft DAO's query function.
 */
class DraftOpenCoroutine(
    private val model: ComposeViewModel,
    private val draftId: Int,
    private val accountId: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.draftState.value = true
        try {
            val dao = GlobalContext.get().get<AppDatabase>().draftDao() as DraftDaoImpl
            model.loadedDraft = dao.find(draftId)?.takeIf { it.accountId == accountId }
        } finally {
            model.draftState.value = false
        }
    }
}
