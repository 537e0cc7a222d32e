package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Work that outlives a screen, by kind. Kind 17: the drafts view model, as it is cleared, deletes
 * the drafts removed from its list (ItemListViewModel.pendingItems). The first commit's other kinds
 * are not written yet.
 */
class CleanupJob(
    private val kind: Byte,
    completion: Continuation<*>?,
    private val items: List<*>,
    private val owner: Any,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            17 -> {
                val dao = (owner as ItemListViewModel).database.draftDao() as DraftDaoImpl
                for (draft in items) {
                    dao.delete((draft as DraftEntity).id)
                }
            }
            else -> throw IllegalArgumentException("CleanupJob kind $kind is not written yet")
        }
    }
}
