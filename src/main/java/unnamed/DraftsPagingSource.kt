package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker

/**
 * The drafts list's pages: the account's drafts from the draft DAO, newest first, keyed by offset.
 * A change to the DraftEntity table (a draft saved or deleted) invalidates it, so the list loads again.
 */
class DraftsPagingSource(private val dao: DraftDaoImpl, private val accountId: Long) : PagingSource<Int, DraftEntity>() {
    private val observer = object : InvalidationTracker.Observer(arrayOf("DraftEntity")) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        dao.database.invalidationTracker.addWeakObserver(observer)
        registerInvalidatedCallback { dao.database.invalidationTracker.removeObserver(observer) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DraftEntity> {
        val offset = params.key ?: 0
        val drafts = dao.loadPage(accountId, params.loadSize, offset)
        return LoadResult.Page(
            drafts,
            if (offset == 0) null else maxOf(0, offset - params.loadSize),
            if (drafts.size < params.loadSize) null else offset + drafts.size,
        )
    }

    override fun getRefreshKey(state: PagingState<Int, DraftEntity>): Int? = null
}
