/*
 * Runs one of two suspend jobs, chosen by variant. Variant 0 rebuilds the admin accounts filter
 * state from a loaded report and reapplies the current selection. Variant 1 fills a gap in a chat
 * timeline: it fetches messages between the gap's neighbours and splices the new ones into the
 * entries. Each constructor stores its captured values in the shared fields. create copies them
 * into a fresh instance for a given completion, and invoke starts that copy. label records which
 * suspending call a resume returns to, so values needed afterwards are saved into fields before
 * the method returns COROUTINE_SUSPENDED.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import social.ree.chudsky.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ItemMoveSuspend : SuspendLambda, Function2<CoroutineScope, Continuation<Unit?>, Any?> {
    /**
     * Resume point: 0 means not started, and 1 or 2 name the suspending call being awaited. Any
     * other value makes both paths log an error and return null.
     */
    var label: Byte = 0
    /**
     * Fixed by the constructor: 0 for the accounts job, 1 for the chat gap job.
     */
    val variant: Byte
    /**
     * In variant 1 the fields below hold the timeline, gap, fetch direction and one message.
     * Variant 0 reuses them to keep the account, filter flow, filters and visibility across its
     * second suspension.
     */
    var activity: Any? = null
    var first: Any? = null
    var enabled: Boolean = false
    var store: Any? = null
    /**
     * Holds the view model in variant 0 and the second message in variant 1; its id is passed
     * first to FetchBetweenTask.
     */
    val target: Any?

    constructor(viewModel: AdminAccountsViewModel, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        variant = 0
        target = viewModel
    }

    constructor(
        timeline: ChatTimeline,
        item: ChatGap,
        enabled: Boolean,
        store: ChatMessage,
        target: ChatMessage,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        variant = 1
        activity = timeline
        first = item
        this.enabled = enabled
        this.store = store
        this.target = target
    }

    /**
     * Starts a new copy bound to completion, so this instance's fields are not advanced by the
     * run.
     */
    override fun invoke(coroutineScope: CoroutineScope, completion: Continuation<Unit?>): Any? {
        return (create(coroutineScope, completion) as ItemMoveSuspend).invokeSuspend(Unit)
    }

    /**
     * The scope value is ignored; only the captured fields and the completion are carried over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return if (variant == 0.toByte()) {
            ItemMoveSuspend(target as AdminAccountsViewModel, completion)
        } else {
            ItemMoveSuspend(
                activity as ChatTimeline,
                first as ChatGap,
                enabled,
                store as ChatMessage,
                target as ChatMessage,
                completion
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return if (variant == 0.toByte()) invokeAccounts(result) else invokeItems(result)
    }

    /**
     * Suspends at most twice: on loadReport (label 1) and on resolveLabel (label 2). A null report
     * or null accounts ends the job with Unit and leaves the filter state and selection untouched.
     */
    private fun invokeAccounts(result: Any?): Any? {
        val viewModel = target as AdminAccountsViewModel
        val selection = viewModel.selection
        val visible: Boolean
        val filterState: MutableStateFlow<AccountFilterHolder?>
        val filters: AccountFilters
        val account: AccountFilterPolicy
        val labelText: Any?
        if (label.toInt() == 2) {
            // Resumed after the label lookup: restore the values saved before suspending.
            visible = enabled
            filters = store as AccountFilters
            @Suppress("UNCHECKED_CAST")
            filterState = first as MutableStateFlow<AccountFilterHolder?>
            account = activity as AccountFilterPolicy
            ResultKt.throwOnFailure(result)
            labelText = result
        } else {
            val loaded: Any?
            if (label.toInt() == 1) {
                ResultKt.throwOnFailure(result)
                loaded = result
            } else if (label.toInt() == 0) {
                ResultKt.throwOnFailure(result)
                // Set before starting the call, so a later resume enters the label 1 branch with
                // the report as result.
                label = 1
                loaded = suspend { viewModel.loadReport() }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                if (loaded === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return loaded
                }
            } else {
                Logger2.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            val report = loaded as ReadyState? ?: return Unit
            account = report.backend.getAccounts() ?: return Unit
            filterState = viewModel.filterChoices
            filters = account.filters
            visible = account.isVisible()
            val category = AdminSection2.ACCOUNTS
            // Locals do not survive a suspension, so every value used after resolveLabel is copied
            // into a field first.
            activity = account
            first = filterState
            store = filters
            enabled = visible
            label = 2
            labelText = suspend { viewModel.resolveLabel(category, null) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
            if (labelText === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return labelText
            }
        }
        // The result of resolveLabel is used as the label text, possibly null.
        val filterHolder = AccountFilterHolder(filters, visible, labelText as String?)
        filterState.value = filterHolder
        // Selection is changed only when applying the account filters alters the current request.
        // An equal request skips both set and applySelection.
        val updated = ExceptionUtils.applyFilters(
            (selection.source as StateFlow<*>).value as TimelineRequest,
            account.filters
        )
        if (updated != (selection.source as StateFlow<*>).value) {
            val selectionState = viewModel.selectionState
            selectionState.set(updated)
            viewModel.applySelection(updated)
        }
        return Unit
    }

    /**
     * enabled picks the fetch direction: byte 1 with label 1, or byte 0 with label 2. Both resume
     * labels are handled the same way. Any exception other than cancellation becomes a
     * ResultFailure instead of propagating, so the cleanup below still runs for failed fetches.
     */
    private fun invokeItems(result: Any?): Any? {
        val enabled = this.enabled
        val item = this.first as ChatGap
        val key = item.id
        val timeline = this.activity as ChatTimeline
        val idleItems = timeline.pinnedItems
        val entries = timeline.items
        val outcome: Any? = when (label.toInt()) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val storeMessage = this.store as ChatMessage
                val targetMessage = this.target as ChatMessage
                try {
                    if (enabled) {
                        val repository = timeline.viewModel
                        val accountId = timeline.startId
                        val sourceId = timeline.chatId
                        val storeId = storeMessage.id
                        val targetId = targetMessage.id
                        val pageSize = timeline.spanCount
                        label = 1
                        val impl = repository
                        val fetched = suspend {
                            impl.fetchChatOrDropIfGone(
                                accountId,
                                sourceId,
                                FetchBetweenTask(impl, accountId, sourceId, targetId, storeId, pageSize, null, 1.toByte()),
                            )
                        }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                        if (fetched === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return fetched
                        }
                        fetched as List<*>?
                    } else {
                        val repository = timeline.viewModel
                        val accountId = timeline.startId
                        val sourceId = timeline.chatId
                        val targetId = targetMessage.id
                        val storeId = storeMessage.id
                        val pageSize = timeline.spanCount
                        label = 2
                        val impl = repository
                        val fetched = suspend {
                            impl.fetchChatOrDropIfGone(
                                accountId,
                                sourceId,
                                FetchBetweenTask(impl, accountId, sourceId, targetId, storeId, pageSize, null, 0.toByte()),
                            )
                        }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                        if (fetched === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return fetched
                        }
                        fetched as List<*>?
                    }
                } catch (e: CancellationException) {
                    // Rethrown so cancellation ends the coroutine instead of showing an error
                    // toast.
                    throw e
                } catch (e: Exception) {
                    ResultFailure(e)
                }
            }
            1, 2 -> try {
                ResultKt.throwOnFailure(result)
                result as List<*>?
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultFailure(e)
            }
            else -> {
                Logger2.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The gap leaves selectedItems whatever the outcome.
        timeline.selectedItems.remove(item)
        // Found by identity; -1 when the gap is no longer listed. In that case no entries change,
        // but an error still shows a toast.
        val index = entries.indexOfFirst { (it as ChatEntry).listItem() === item }
        if (outcome !is ResultFailure) {
            @Suppress("UNCHECKED_CAST")
            val messages = outcome as List<ChatMessage>
            if (index != -1) {
                // A page at least spanCount long may not cover the whole gap. For example, with
                // spanCount 20, a page of 20 messages keeps a gap entry beside the inserted ones.
                val full = messages.size >= timeline.spanCount
                val updated = if (enabled) {
                    moveWithFullList(entries, messages, index, full)
                } else {
                    moveWithPartialList(entries, messages, index, full)
                }
                // Identity means the move inserted nothing. The gap is then reset to a non-loading
                // LoadingGap and put back in pinnedItems.
                if (updated === entries) {
                    idleItems.add(item)
                    entries.mutableItems[index] = LoadingGap(key, false)
                    timeline.submitItems()
                } else {
                    timeline.updateItems(updated)
                }
                timeline.saveTimelinePosition()
            }
        }
        // Non-null only for the ResultFailure produced above.
        val error: Throwable? = ResultBox.exceptionOrNull(outcome)
        if (error != null) {
            idleItems.add(item)
            if (index != -1) {
                entries.mutableItems[index] = LoadingGap(key, false)
                timeline.submitItems()
            }
            // An IOException shows the network message; anything else shows the generic one.
            val networkError = error as? java.io.IOException
            ExceptionUtils.showToast(
                timeline.chatActivity,
                if (networkError != null) R.string.error_network else R.string.error_generic
            )
        }
        return Unit
    }

    // Both neighbours of the gap must be known; returns the entries unchanged when nothing is inserted.
    private fun moveWithFullList(entries: PairedItemList, messages: List<ChatMessage>, index: Int, full: Boolean): List<*> {
        val current = entries[index]
        val previousEntry = entries.getOrNull(index - 1) as ChatEntry? ?: return entries
        val previousMessage = previousEntry.message() as ChatMessage? ?: return entries
        val previousId = previousMessage.id ?: return entries
        val after = index + 1
        val nextEntry = entries.getOrNull(after) as ChatEntry? ?: return entries
        val nextMessage = nextEntry.message() as ChatMessage? ?: return entries
        val nextId = nextMessage.id ?: return entries
        // Ids already shown, so a fetched message is never inserted twice.
        val knownIds = entries.mapNotNull { ((it as ChatEntry).message() as ChatMessage?)?.id }.toHashSet()
        // Messages strictly between the neighbouring ids that are not shown yet.
        val inRange = messages.filter {
            // Keeps messages ordered after nextId and before previousId by MessageIds.lessThan.
            MessageIds.lessThan(nextId, it.id) && MessageIds.lessThan(it.id, previousId)
        }
        // Duplicate ids within the page are collapsed to the first occurrence before the known ids
        // are removed.
        val fresh = inRange.distinctBy { it.id }.filter { !knownIds.contains(it.id) }
        val sorted = fresh.sortedWith(MessageOrdering.COMPARATOR)
        // An empty page removes the gap, since kept is then empty and nothing is inserted. A
        // non-empty page with nothing new falls through and returns entries unchanged.
        if (messages.isEmpty() || sorted.isNotEmpty()) {
            // Here a kept gap goes right after the previous neighbour, before the inserted
            // messages.
            val kept: List<ChatEntry> = if (full && sorted.isNotEmpty()) listOf(current) else emptyList()
            val head = entries.subList(0, index) + kept
            val inserted = sorted.map { ChatMessageEntry(it) }
            // Always a new list, so the caller's identity check sees a change.
            return head + inserted + entries.subList(after, entries.length())
        }
        return entries
    }

    // Only the previous neighbour is required; returns the entries unchanged when nothing is inserted.
    private fun moveWithPartialList(entries: PairedItemList, messages: List<ChatMessage>, index: Int, full: Boolean): List<*> {
        val current = entries[index]
        val previousEntry = entries.getOrNull(index - 1) as ChatEntry? ?: return entries
        val previousMessage = previousEntry.message() as ChatMessage? ?: return entries
        val previousId = previousMessage.id ?: return entries
        val after = index + 1
        // May be missing, so a gap at the end of the list can still be filled.
        val nextEntry = entries.getOrNull(after) as ChatEntry?
        val nextId = (nextEntry?.message() as ChatMessage?)?.id
        val knownIds = entries.mapNotNull { ((it as ChatEntry).message() as ChatMessage?)?.id }.toHashSet()
        val inRange = messages.filter {
            // With no next id, every message before previousId counts.
            MessageIds.lessThan(it.id, previousId) && (nextId == null || MessageIds.lessThan(nextId, it.id))
        }
        val fresh = inRange.distinctBy { it.id }.filter { !knownIds.contains(it.id) }
        // The fetched page already reaches the next known entry.
        val reachesNext = nextId != null && messages.any { it.id == nextId }
        if (messages.isEmpty() || fresh.isNotEmpty() || reachesNext) {
            // The gap stays only if the page was full, added something, and did not reach the next
            // entry.
            val kept: List<ChatEntry> = if (full && fresh.isNotEmpty() && !reachesNext) listOf(current) else emptyList()
            val head = entries.subList(0, index)
            val inserted = fresh.map { ChatMessageEntry(it) }
            // Unlike moveWithFullList, a kept gap goes after the inserted messages, next to the
            // following neighbour.
            return head + inserted + kept + entries.subList(after, entries.length())
        }
        return entries
    }
}
