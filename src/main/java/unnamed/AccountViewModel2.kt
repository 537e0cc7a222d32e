package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The discovery screen's view model (DiscoveryActivity; no file held it): one discovery timeline
 * as PagingState, a page of [PAGE] at a time by offset. The first commit builds each kind's source
 * as a TimelineSource (stored lists and pagers: ComposeHolder, ChannelSource, EntrySerializer, which
 * no file holds); until that comes in, the followed hashtags, the trending posts and hashtags are fetched here from the
 * active account's server (posts, hashtags and links, and a post's edit history), and the other kinds fail.
 */
class AccountViewModel2(private val api: ApiService, accountManager: AccountManager) : ViewModel() {
    /** The active account's server. */
    @JvmField
    val domain: String = accountManager.activeAccount?.domain.orEmpty()

    @JvmField
    val state = MutableStateFlow(PagingState(null, PagingContent(), false, false, false))

    private var subject = ""
    private var job: Job? = null

    /** Shows [kind] (of [subject], such as a post for its edits); nothing if it is shown already. */
    fun load(kind: TimelineKind2, subject: String) {
        if (state.value.kind == kind && this.subject == subject) return
        this.subject = subject
        state.value = PagingState(kind, PagingContent(), false, false, false)
        refresh()
    }

    /** Loads the first page again; the rows shown stay until it comes. */
    fun refresh() {
        val kind = state.value.kind ?: return
        job?.cancel()
        state.value = PagingState(kind, state.value.content.copy(loading = true, failure = null), false, false, false)
        job = viewModelScope.launch {
            state.value = try {
                val page = fetch(kind, 0)
                PagingState(kind, PagingContent(page), page.size >= PAGE, false, false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val failure = RefreshFailure(FailureReason.fromException(e, true), e)
                PagingState(kind, state.value.content.copy(loading = false, failure = failure), false, false, false)
            }
        }
    }

    /** Loads the next page (the load-more button, also after a failed one). */
    fun reload() {
        val current = state.value
        val kind = current.kind ?: return
        val items = current.content.items ?: return
        if (job?.isActive == true) return
        state.value = PagingState(kind, current.content, current.more, true, false)
        job = viewModelScope.launch {
            state.value = try {
                val page = fetch(kind, items.size)
                PagingState(kind, current.content.copy(items = items + page), page.size >= PAGE, false, false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                PagingState(kind, current.content, current.more, false, true)
            }
        }
    }

    private suspend fun fetch(kind: TimelineKind2, offset: Int): List<Any> = when (kind) {
        // The followed hashtags come as one list (TimelineSource's kind 0 loads them whole).
        TimelineKind2.FOLLOWED_TAGS -> if (offset > 0) emptyList() else api.followedTags().map { TagItem(it) }
        TimelineKind2.TRENDING_POSTS -> api.trendingStatuses(offset, PAGE).map { StatusEntry(null, it) }
        TimelineKind2.TRENDING_TAGS -> api.trendingTags(offset, PAGE).map { TagItem(it) }
        TimelineKind2.TRENDING_LINKS -> api.trendingLinks(offset, PAGE).map { TrendItem(it) }
        // A post's edit history ([subject] the post), all in one page.
        TimelineKind2.EDIT_HISTORY -> if (offset > 0) emptyList() else api.statusHistory(subject).map { RevisionWrapper(it) }
        // The other kinds' sources are TimelineSource's (out of the build).
        else -> throw UnsupportedOperationException(kind.name)
    }

    companion object {
        const val PAGE = 20
    }
}
