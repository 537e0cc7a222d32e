package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A drafts view model's work on one draft, by kind. Kind 1: a row's delete
 * ([DraftDeleteClickListener]) removes the draft from the store.
 */
class DraftCoroutineBlock(
    private val owner: ItemListViewModel,
    private val draft: DraftEntity,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> (owner.database.draftDao() as DraftDaoImpl).delete(draft.id)
            else -> throw IllegalArgumentException("DraftCoroutineBlock kind $kind is not written yet")
        }
    }
}
