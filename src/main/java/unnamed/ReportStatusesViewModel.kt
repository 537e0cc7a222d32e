package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

/**
 * ReportActivity's view model, shared by its pages (ContentViewModelCreator's kind 23 also calls it
 * ContentViewModel): the reported account's statuses, the ones picked, and the page to show.
 */
class ReportStatusesViewModel(private val api: ApiService) : ViewModel() {
    @JvmField val navigationCommand = MutableStateFlow<ReportCommand?>(null)
    @JvmField val urlToOpen = MutableStateFlow<String?>(null)
    /** The account's statuses a page at a time, as ReportStatusesFragment's list shows them. */
    @JvmField val statuses: Flow<PagingData<Status>> =
        Pager(PagingConfig(pageSize = 20)) { AccountStatusesSource() }.flow.cachedIn(viewModelScope)
    /** The search text the statuses page passes on (ReportStatusesFragment.onSearchQuery). */
    @JvmField val query = MutableStateFlow<String?>(null)
    val selectedIds = linkedSetOf<String>()
    val sending = MutableStateFlow(false)
    /** Why a send failed, for the comment page to show with a retry. */
    val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    var accountId = ""
        private set

    /** The account to report, once; the status the report started from picked. */
    fun init(accountId: String, statusId: String?) {
        if (this.accountId.isNotEmpty()) return
        this.accountId = accountId
        statusId?.let { selectedIds.add(it) }
    }

    /** Sends the report with the picked statuses and the comment; the done page follows. */
    fun send(comment: String) {
        sending.value = true
        viewModelScope.launch {
            val sent = runCatching { api.report(accountId, selectedIds.toList(), comment) }
            sending.value = false
            sent.exceptionOrNull()?.let { errors.tryEmit(it) }
            if (sent.isSuccess) navigationCommand.value = ReportCommand.DONE
        }
    }

    /** The account's statuses, newest first; each next page is the one before the last status's id. */
    private inner class AccountStatusesSource : PagingSource<String, Status>() {
        override fun getRefreshKey(state: PagingState<String, Status>): String? = null

        override suspend fun load(params: LoadParams<String>): LoadResult<String, Status> = try {
            val response = api.accountStatusesExcluding(accountId, false, params.key, params.loadSize)
            val page = response.body()
            if (!response.isSuccessful || page == null) throw HttpException(response)
            LoadResult.Page(page, null, page.lastOrNull()?.id)
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
