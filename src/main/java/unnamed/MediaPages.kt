package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/*
 * What the profile's media page (MediaFragment on QueryStateHolder) names that no file held: its view
 * model, its grid's adapter, the fetch of the account's media statuses, the paging state's load and
 * collect blocks, and the small types of its empty and banner states.
 */

/** The media page's view model (Koin's): the active account, the cache and the API; the page's paging state once made. */
class MediaViewModel(
    @JvmField val accountManager: AccountManager,
    @JvmField val repository: CacheRepository,
    @JvmField val api: ApiService,
) : ViewModel() {
    @JvmField var queryState: QueryStateHolder? = null
    @JvmField var accountName: String? = null

    /** The ids of the sensitive statuses whose media were shown by a tap. */
    @JvmField val selectedState: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())
}

/** The page's fetch: the account's statuses with media (`only_media`), a page after [cursor]. */
class CacheFiles(val viewModel: MediaViewModel, val accountId: String, val kind: Byte) : UploadOptions {
    override val emptyValue: Any? = null

    override suspend fun fetchPage(cursor: String?): NotificationBatch {
        val source = Clock(TimelineType("user:$accountId:media", ContentKind.STATUS, true)) { api, maxId, limit ->
            api.accountMediaStatuses(accountId, maxId, limit)
        }
        return TimelinePager(source, viewModel.api, 40).fetchPage(cursor)
    }

    /** Loads the page after [cursor] and hands it on (ResumableTask is its frame). */
    suspend fun execute(cursor: String?): NotificationBatch = fetchPage(cursor)
}

/** CollectBlock kind 12: the pager's windows over the cached page become the holder's pages. */
class CollectBlock(val kind: Byte, val completion: Continuation<*>?, val holder: QueryStateHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (holder.pager.buildFlow(holder.eventHandler) as Flow<Any?>).collect { holder.pageFlow.emit(it) }
    }
}

/**
 * LambdaContinuation2's kind 6, written out: merges the server's newest page into the cached page
 * (StoredTimelineCache.syncLatest) while the holder shows refreshing, and hands the result to handleEvent.
 */
fun loadBlock(holder: QueryStateHolder): suspend CoroutineScope.() -> Unit = {
    holder.refreshingState.value = true
    try {
        val result = holder.queryState.syncLatest(holder.accountId, holder.pagingConfig, holder.dispatcher)
        holder.handleEvent(result)
    } finally {
        holder.refreshingState.value = false
    }
}

/**
 * CoroutineTask3's kind 2: each page (with the statuses whose media were revealed) goes to the grid
 * through StatusLoadHandler's kind 0, and each load state change to the page's views.
 */
fun collectPages(scope: CoroutineScope, fragment: MediaFragment, state: QueryStateHolder) {
    scope.launch {
        combine(state.pageStateFlow as Flow<Any?>, fragment.getViewModel().selectedState) { page, revealed -> page to revealed }
            .collect(StatusLoadHandler(fragment, 0))
    }
    scope.launch {
        merge<Any?>(state.refreshingStateFlow, state.loadingStateFlow, state.errorStateFlow).collect { fragment.updateViewState() }
    }
}

/** A tile of the grid: an attachment with its status' id and address, hidden while its status is sensitive and not revealed. */
class MediaTile(@JvmField val draft: Draft, @JvmField val hidden: Boolean)

/**
 * The media page's grid: a square tile (RoleViewHolder) for each attachment of the page's
 * statuses. A tap on a hidden tile reveals its status' media; on another it opens the media viewer
 * on the shown tiles (MediaTileClickListener); a long press opens the tile's status.
 */
class MediaAdapter(@JvmField val fragment: MediaFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var backgroundColor: Int = 0
    var tiles: List<MediaTile> = emptyList()

    /** Shows [list] (StatusLoadHandler's tiles of a page), then runs [commitCallback]. */
    fun submitList(list: List<MediaTile>, commitCallback: Runnable) {
        tiles = list
        notifyDataSetChanged()
        commitCallback.run()
    }

    override fun getItemCount(): Int = tiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RoleViewHolder(this, MediaTileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tile = tiles[position]
        val image = (holder as RoleViewHolder).holder.image
        image.setBackgroundColor(backgroundColor)
        image.contentDescription = tile.draft.attachment.description
        if (tile.hidden) {
            Glide.with(image).clear(image)
            image.setImageResource(social.ree.chudsky.R.drawable.elephant_friend_empty)
        } else {
            Glide.with(image).load(tile.draft.attachment.previewUrl ?: tile.draft.attachment.url).into(image)
        }
    }
}

/** A screen that may show stored content, and whether it does now. */
interface StoredContentHost {
    fun storedContentMode(): StateFlow<Boolean>
    /** The stored-content message's retry button (CommonUtils.showErrorState). */
    fun handleClick()
}

/** An empty page's failure: why its refresh failed. */
class LoadError(@JvmField val cause: FailureReason?)

/** LoadPageContinuation kind 14: the page's next older page (StoredTimelineCache.syncMissing). */
class LoadPageContinuation(val kind: Byte, val completion: Continuation<*>?, val holder: QueryStateHolder) : suspend () -> Any? {
    override suspend fun invoke(): Any? = holder.queryState.syncMissing(holder.accountId, holder.pagingConfig, holder.dispatcher)
}

/** ApiCallContinuation2's kind 14, written out: the gap row's page (StoredTimelineCache.syncOlder at its position). */
fun gapBlock(holder: QueryStateHolder, marker: ByteSourceReader): suspend () -> Any? = {
    holder.queryState.syncOlder(holder.accountId, holder.pagingConfig, marker.position, holder.dispatcher)
}

/** InvokeBlock kind 16: runs a prefetch while the holder shows loading, and hands its result to handleEvent. */
class InvokeBlock(val kind: Byte, val completion: Continuation<*>?, val holder: QueryStateHolder, val block: suspend () -> Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.loadingState.value = true
        try {
            holder.handleEvent(block())
        } finally {
            holder.loadingState.value = false
        }
    }
}
