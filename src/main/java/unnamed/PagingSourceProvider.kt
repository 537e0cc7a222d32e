package unnamed

import androidx.paging.PagingSource

/**
 * A pager's source factory, by kind. Kind 17 is the drafts list's: the active account's drafts
 * (ItemListViewModel). The first commit's other kinds are not written yet.
 */
class PagingSourceProvider(private val owner: Any, private val kind: Byte) : () -> PagingSource<*, *> {
    override fun invoke(): PagingSource<*, *> = when (kind.toInt()) {
        17 -> {
            val model = owner as ItemListViewModel
            DraftsPagingSource(model.database.draftDao() as DraftDaoImpl, model.accountId)
        }
        else -> throw IllegalArgumentException("PagingSourceProvider kind $kind is not written yet")
    }
}
