/*
 * Acts as one adapter behind many callback interfaces, forwarding each call to the object in
 * delegate after casting it to the type that method expects. Which methods work depends on what
 * delegate holds. StatusThreadFragment serves the thread-list methods, StatusItemHolder the media
 * and visibility callbacks, MediaCodec the buffer queueing, SwipeDismissBehavior perform,
 * ConnectionPlanner find, and TabPreferenceActivity load. A method whose cast does not match
 * throws. load and collectGuarded are suspending functions, written as numbered steps that store
 * their state in a continuation object.
 */
package unnamed

import android.media.MediaCodec
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.behavior.SwipeDismissBehavior
import com.fenbevex.tusky.TabPreferenceActivity
import com.fenbevex.tusky.ViewMediaActivity
import com.fenbevex.tusky.entity.Attachment
import com.fenbevex.tusky.entity.Status
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StatusMediaDelegate : RefreshListener, MediaInteractionListener, InputBufferQueue,
    ConnectionFinder, ViewCommand, PageLoader, ThreadStatusSource, ResponseCallback,
    EntrySource, SplitStrategy, RecyclerViewProvider, UpdateListener {

    /**
     * Held untyped, so one instance only supports the methods whose cast matches the object it was
     * given.
     */
    var delegate: Any? = null

    /**
     * Kinds 5 and 8 store fixed objects, and every other kind stores a ValueHolder built around
     * this instance itself.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            5 -> {
                delegate = CounterState(0)
                return
            }
            8 -> {
                delegate = TaggedAction(19.toByte())
                return
            }
            else -> {
                delegate = ValueHolder(this, false)
                return
            }
        }
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Leaves delegate null, so every forwarding method fails until delegate is assigned.
     */
    constructor()

    override fun onRefresh() {
        val fragment = this.delegate as StatusThreadFragment
        fragment.reload()
    }

    override fun onItemAction(view: View?, position: Int) {
        val holder = this.delegate as StatusItemHolder
        val status = holder.currentStatus()
        // A holder without a current status ignores the click.
        if (status != null) {
            val fragment = holder.host as HostFragment
            val actionable = status.actionableStatus
            // position indexes the actionable status's attachments, so it must be below their
            // count.
            when (actionable.attachments[position].type) {
                Attachment.Type.GIFV,
                Attachment.Type.VIDEO,
                Attachment.Type.IMAGE,
                Attachment.Type.AUDIO -> {
                    val target = actionable.actionableStatus
                    // Every attachment of the target status goes into the preview list, and
                    // position is passed with it to mark the clicked one.
                    val previews = target.attachments.map { attachment ->
                        Draft(attachment, target.id, target.url)
                    }
                    val intent = ViewMediaActivity.newIntent(fragment.requireContext(), previews, position)
                    // With a source view, the attachment URL is both the view's transition name
                    // and the shared-element name of the animation; without a view the activity
                    // starts with no options.
                    if (view != null) {
                        val url = actionable.attachments[position].url
                        view.transitionName = url
                        fragment.startActivity(
                            intent,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                fragment.requireActivity(),
                                view,
                                url
                            ).toBundle()
                        )
                        return
                    }
                    fragment.startActivity(intent, null)
                }

                // Unknown attachments open nothing.
                Attachment.Type.UNKNOWN -> {}
            }
        }
    }

    override fun statusCount(): Int {
        return (this.delegate as StatusThreadFragment).statuses.size
    }

    override fun setParameters(bundle: Bundle) {
        (this.delegate as MediaCodec).setParameters(bundle)
    }

    /**
     * The interface's order of time, index, size and flags is rearranged into MediaCodec's order,
     * with the buffer offset fixed at 0.
     */
    override fun queueInputBuffer(presentationTimeUs: Long, index: Int, size: Int, flags: Int) {
        (this.delegate as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Same reordering as above, with CryptoData unwrapped to its framework crypto info.
     */
    override fun queueSecureInputBuffer(index: Int, info: CryptoData, presentationTimeUs: Long, flags: Int) {
        (this.delegate as MediaCodec).queueSecureInputBuffer(index, 0, info.frameworkInfo, presentationTimeUs, flags)
    }

    override fun flush() {}

    override fun itemAt(position: Int): ListEntry? {
        return (this.delegate as ThreadAdapter).entries.getOrNull(position)
    }

    override fun perform(view: View): Boolean {
        val behavior = this.delegate as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            // A layoutDirection of 1 is right-to-left.
            val isRtl = view.layoutDirection == 1
            val direction = behavior.swipeDirection
            // Slides the view off the side it would be swiped towards.
            val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            // The view is moved and hidden before the listener hears of the dismissal; a null
            // listener is skipped.
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    override fun getRecyclerView(): RecyclerView? {
        val binding = (this.delegate as StatusThreadFragment).binding
        if (binding != null) {
            return binding.recyclerView as RecyclerView
        }
        return null
    }

    /**
     * Keeps asking the planner for plans until one connects, the call is canceled or no plan
     * remains. Each attempt connects TCP, then TLS only if TCP neither failed nor produced a
     * follow-up plan. A follow-up plan goes to the front of deferredPlans and is tried next. The
     * first IOException is kept and later ones are attached to it as suppressed, so the error
     * finally thrown carries every failure.
     */
    override fun find(): PooledConnection? {
        val planner = this.delegate as ConnectionPlanner
        var failure: IOException? = null
        while (!planner.call.canceled) {
            try {
                val plan = planner.plan()
                // A plan that is already ready skips connecting and goes straight to
                // handleSuccess.
                if (!plan.isReady) {
                    var outcome = plan.connectTcp()
                    if (outcome.nextPlan == null && outcome.failure == null) {
                        outcome = plan.connectTlsEtc()
                    }
                    val nextPlan = outcome.nextPlan
                    val thrown = outcome.failure
                    if (thrown != null) {
                        throw thrown
                    }
                    if (nextPlan != null) {
                        planner.deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                if (failure == null) {
                    failure = e
                } else {
                    failure.addSuppressed(e)
                }
                // A non-retryable error ends the search at once, even if more plans remain.
                if (e is NonRetryableIoException) {
                    throw failure
                }
                // Otherwise the loop retries only while the planner reports another plan.
                if (!planner.hasNext(null)) {
                    throw failure
                }
            }
        }
        // Reached only after the call has been canceled.
        Assertions.throwIoException("Canceled")
        return null
    }

    override fun setStatus(position: Int, status: Status) {
        val item = (this.delegate as StatusThreadFragment).statuses[position]
        // The stored status is merged with the new one through withUpdate, not replaced.
        item.status = item.status.withUpdate(status)
    }

    override fun routePlanner(): ConnectionPlanner {
        return this.delegate as ConnectionPlanner
    }

    /**
     * Fetches lists from the activity's api 200 at a time, using the numeric offset as the page
     * key in string form; a null key starts at 0. Step 0 issues the request and saves the offset
     * in the continuation, and step 1 resumes with the result.
     */
    override fun load(key: String?, continuation: Continuation<*>?): Any? {
        val state: LoadPageContinuation
        // A continuation of this type with the sign bit set in label is a resume of this call, and
        // clearing the bit restores the saved step. Anything else is a new call wrapped in a fresh
        // continuation.
        if (continuation is LoadPageContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            state = continuation
            state.label -= Int.MIN_VALUE
        } else {
            state = LoadPageContinuation(this, continuation as ResumableContinuation?)
        }
        var outcome = state.result
        val offset: Int
        if (state.label != 0) {
            if (state.label != 1) {
                Assertions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            offset = state.offset
            ResultKt.throwOnFailure(outcome)
        } else {
            ResultKt.throwOnFailure(outcome)
            // toInt throws NumberFormatException for a key that is not a decimal integer.
            offset = if (key != null) key.toInt() else 0
            val activity = this.delegate as TabPreferenceActivity
            val api = activity.api
            // The offset is saved before suspending because locals do not survive it; step 1 reads
            // it back.
            state.offset = offset
            state.label = 1
            outcome = api.fetchLists(null, offset, 200, state)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val lists = outcome as List<RemoteList>
        val items = lists.map { ListPickerItem(it) }
        // A full page of 200 means more may follow at the next offset.
        val nextKey = if (lists.size >= 200) (lists.size + offset).toString() else null
        return PagedResult(nextKey, items)
    }

    override fun entryAt(position: Int): ThreadEntry {
        return (this.delegate as StatusThreadFragment).statuses[position].entry
    }

    override fun removeAt(position: Int) {
        val fragment = this.delegate as StatusThreadFragment
        fragment.statuses.removeAt(position)
        // Keeps highlightIndex on the same status. Removing an item before it moves it down one,
        // so removing 2 with index 5 gives 4. Removing the highlighted item or a later one leaves
        // it unchanged.
        var index = fragment.highlightIndex
        if (position < index) {
            index--
            fragment.highlightIndex = index
        }
    }

    override fun onResponse(call: ApiCall, response: ApiResult) {}

    override fun getStatus(position: Int): Status {
        return (this.delegate as StatusThreadFragment).statuses[position].status
    }

    override fun onFailure(call: ApiCall, error: Throwable) {
        (this.delegate as RequestHost).onRequestFailed()
    }

    override fun indexOfEntry(id: String): Int {
        // Returns -1 both when there is no adapter and when no entry has the id.
        val adapter = (this.delegate as StatusThreadFragment).adapter ?: return -1
        return adapter.entries.indexOfFirst { entry -> id == entry.id }
    }

    override fun shutdown() {}

    override fun start() {}

    override fun onContentVisibilityChanged(visible: Boolean) {
        val holder = this.delegate as StatusItemHolder
        val status = holder.currentStatus()
        if (status != null) {
            val id = status.id
            // A status without an id records nothing; otherwise the visibility is stored under its
            // id, replacing any earlier value.
            if (id != null) {
                val states = holder.contentStates
                (states.value as HashMap<String, Boolean>).put(id, visible)
            }
        }
    }

    override fun onUpdate() {}

    override fun iterator(splitter: TextSplitter, toSplit: CharSequence): Iterator<String> {
        return SplitIterator(this, splitter, toSplit, 0.toByte())
    }

    override fun setEntry(position: Int, entry: ThreadEntry) {
        val item = (this.delegate as StatusThreadFragment).statuses[position]
        item.entry = entry
    }

    /**
     * Needs a LoadingFragment delegate.
     */
    fun showContent() {
        val fragment = this.delegate as LoadingFragment
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.contentLayout.visibility = View.VISIBLE
    }

    override fun idAt(position: Int): String {
        return (this.delegate as StatusThreadFragment).statuses[position].status.id
    }

    /**
     * Runs a ForwardingBlock for source inside Scopes.runScoped. An AbortSignal owned by this
     * instance counts as normal completion, whether it arrives on the first step or on resume, and
     * signals owned by anything else propagate. Step 0 starts the block and step 1 resumes with
     * its outcome.
     */
    fun collectGuarded(source: SourceFlow, continuation: Continuation<*>?): Any? {
        val state: GuardedCollectContinuation
        if (continuation is GuardedCollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            state = continuation
            state.label -= Int.MIN_VALUE
        } else {
            state = GuardedCollectContinuation(this, continuation)
        }
        val outcome = state.result
        val label = state.label
        if (label == 0) {
            ResultKt.throwOnFailure(outcome)
            val scoped: Any?
            try {
                val block = ForwardingBlock(this, source, null)
                state.label = 1
                scoped = Scopes.runScoped(block, state)
            } catch (e: AbortSignal) {
                // Only an abort raised on behalf of this collector ends it quietly.
                if (e.owner !== this) {
                    throw e
                }
                return Unit
            }
            if (scoped === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return Unit
        }
        if (label != 1) {
            Assertions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        try {
            // On resume a failure is rethrown from the stored result, so the ownership check also
            // covers aborts raised while suspended.
            ResultKt.throwOnFailure(outcome)
        } catch (e: AbortSignal) {
            if (e.owner !== this) {
                throw e
            }
        }
        return Unit
    }
}
