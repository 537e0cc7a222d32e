package unnamed

import android.view.View
import androidx.paging.LoadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import social.ree.chudsky.R

/**
 * A page of a chat's messages for [timeline] (Pleroma's GET api/v1/pleroma/chats/{id}/messages, newest
 * first, as the chat's account, through the timeline's ChatRepository), its page size a page. Kind 0
 * (the refresh, ChatTimeline.loadOlderPage) and kind 2 (a fetch put off, loadDeferredPage) load the
 * messages newer than [id], the newest shown (the newest page when null), above those shown; a full
 * page leaves a gap below it. Kind 1 (loadNewerPage) loads those older than [id], the oldest shown,
 * below them; an empty page means there are no more.
 */
class FetchPageCoroutine(
    private val timeline: ChatTimeline,
    private val id: String?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = timeline.viewModel
        val limit = timeline.spanCount
        val query = LinkedHashMap<String, String>()
        query["limit"] = limit.toString()
        if (id != null) {
            query[if (kind == 1.toByte()) "max_id" else "since_id"] = id
        }
        val messages: List<ChatMessage> = try {
            repository.fetchChatOrDropIfGone(timeline.startId, timeline.chatId) {
                repository.runLockedChatOperation(timeline.startId) { calls ->
                    (calls as AccountChats).get<Array<ChatMessage>>(
                        "api/v1/pleroma/chats/${timeline.chatId}/messages", query, Array<ChatMessage>::class.java,
                    ).toList()
                }!!
            } as List<ChatMessage>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failed(e)
            return
        }
        val shown = ArrayList<ChatEntry>(timeline.items.items)
        val known = shown.mapNotNull { it.message?.id }.toHashSet()
        val fresh: List<ChatEntry> = messages.filter { it.id !in known }.map { ChatMessageEntry(it) }
        when (kind.toInt()) {
            1 -> {
                timeline.fetchingTop = false
                if (messages.isEmpty()) {
                    timeline.exhausted = true
                }
                timeline.loadStateAdapter.setLoadState(LoadState.NotLoading(timeline.exhausted))
                timeline.updateItems(shown + fresh)
            }
            else -> {
                val entries: List<ChatEntry> = if (id == null) {
                    timeline.exhausted = messages.size < limit
                    timeline.loadStateAdapter.setLoadState(LoadState.NotLoading(timeline.exhausted))
                    fresh
                } else if (messages.size >= limit && fresh.isNotEmpty()) {
                    fresh + ChatGapEntry(ChatGap("gap-below:" + fresh.last().message.id)) + shown
                } else {
                    fresh + shown
                }
                if (kind == 0.toByte()) {
                    timeline.loading = false
                }
                timeline.anchorId = repository.currentTime()
                timeline.binding.loadingView.visibility = View.GONE
                timeline.updateItems(entries)
                if (entries.isEmpty()) {
                    timeline.emptyVisible = true
                    timeline.updateEmptyView()
                }
                timeline.saveTimelinePosition()
                if (kind == 0.toByte() && timeline.refreshQueued) {
                    timeline.refreshQueued = false
                    timeline.loadOlderPage()
                }
            }
        }
    }

    private fun failed(e: Exception) {
        if (kind == 1.toByte()) {
            timeline.fetchingTop = false
            timeline.error = e
            timeline.loadStateAdapter.setLoadState(LoadState.Error(e))
            return
        }
        if (kind == 0.toByte()) {
            timeline.loading = false
        }
        timeline.binding.loadingView.visibility = View.GONE
        timeline.updateStatus()
        // With nothing shown, the empty view tells the failure and its retry loads again.
        if (timeline.items.isEmpty()) {
            val network = FailureReason.fromException(e, false) == FailureReason.NO_NETWORK
            timeline.binding.emptyView.visibility = View.VISIBLE
            timeline.binding.emptyView.setup(
                if (network) R.drawable.elephant_offline else R.drawable.elephant_error,
                if (network) R.string.error_network else R.string.error_generic,
            ) { ReportTask(timeline, 3.toByte()).invoke() }
        }
    }
}
