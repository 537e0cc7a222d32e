/*
 * Packs several unrelated helpers into one class: a kind byte plus four untyped slots, `primary`
 * to `quaternary`. Each constructor sets `kind` and fills the slots with its own layout: Koin
 * scopes (0), socket streams (1), a fragment store (3), navigation handlers (4), shared suspend
 * calls (5), media views (6), reaction or link stubs (8 and other), work timeouts (9), a
 * view-model provider (10), pager accessibility actions (11), or a dependency graph. Every method
 * casts the slots to the layout of the constructor it belongs to, so it must only be called on a
 * holder built that way.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPE_ARGUMENT")

package unnamed

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenbevex.tusky.view.LinkedPostsView
import kotlinx.coroutines.CoroutineScope
import org.koin.core.Koin
import org.koin.core.qualifier.StringQualifier
import kotlinx.coroutines.async
import social.ree.chudsky.R
import java.io.IOException
import java.net.Socket
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManagerViewModel
import androidx.fragment.app.FragmentStateManager
import androidx.core.util.Pools
import androidx.collection.SimpleArrayMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigationevent.NavigationEvent
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventHandler
import androidx.navigationevent.NavigationEventInput
import androidx.navigationevent.NavigationEventProcessor
import androidx.work.impl.DefaultRunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import kotlinx.coroutines.CoroutineStart
import okio.Sink
import okio.Source
import okio.sink
import okio.source
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class StatusViewHolder : okio.Socket {

    /**
     * Read only by `toString`, where kind 1 delegates to the socket; the other methods rely on the
     * slot contents instead.
     */
    @JvmField
    val kind: Byte

    /**
     * Per layout, this holds the media renderer, socket, coroutine scope, Koin, view-model store,
     * added-fragment list, scheduler, navigation dispatcher, listener, list pool or next-page
     * command.
     */
    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any? = null

    /**
     * For example, this is the socket source, the saved-state map, the lock object for timeouts,
     * the reaction adapter or the creation extras.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * For example, this is the socket sink, the deduplicating handler set, the in-flight call map,
     * the timeout map, the view-model lock or the ViewPager2.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Kind 6 layout: the four media labels are stored in index order 0 to 3, followed by the
     * sensitive-media warning and its button.
     */
    constructor(view: View) {
        kind = 6
        primary = ToggleRenderer(view)
        secondary = arrayOf<TextView?>(
            view.findViewById(R.id.status_media_label_0),
            view.findViewById(R.id.status_media_label_1),
            view.findViewById(R.id.status_media_label_2),
            view.findViewById(R.id.status_media_label_3),
        )
        val sensitiveWarning: View = view.findViewById(R.id.status_sensitive_media_warning)
        // The warning view must be a TextView; any other view type fails this cast while the
        // constructor runs.
        tertiary = sensitiveWarning as TextView
        val sensitiveButton: View = view.findViewById(R.id.status_sensitive_media_button)
        quaternary = sensitiveButton
    }

    /**
     * The duplicate check runs outside the lock and only the insertion is synchronized. Adding a
     * fragment that is already in the list throws IllegalStateException, and `mAdded` is set only
     * on success.
     */
    fun addFragment(fragment: Fragment) {
        val added = primary as ArrayList<Fragment>
        if (!added.contains(fragment)) {
            synchronized(added) {
                added.add(fragment)
            }
            fragment.mAdded = true
            return
        }
        error("Fragment already added: $fragment")
    }

    /**
     * Kind 1: the okio source is opened once, in the socket constructor.
     */
    override val source: Source get() = tertiary as Source

    /**
     * The set in `quaternary` deduplicates handlers. Only the first add of a handler reaches the
     * processor, always with priority -1.
     */
    fun addHandler(handler: NavigationEventHandler<*>) {
        if ((quaternary as LinkedHashSet<Any?>).add(handler)) {
            (secondary as NavigationEventProcessor).addHandler(primary as NavigationEventDispatcher, handler, -1)
        }
    }

    /**
     * Closing the socket ends both the source and the sink built from it.
     */
    override fun cancel() {
        (primary as Socket).close()
    }

    /**
     * Priorities other than 0 and 1 are rejected before anything is registered. An input that was
     * already added is silently ignored.
     */
    fun addInputHandler(handler: NavigationEventInput, priority: Int) {
        if (priority != 1 && priority != 0) {
            throw IllegalArgumentException("Unsupported priority value: $priority")
        }
        if ((quaternary as LinkedHashSet<Any?>).add(handler)) {
            (secondary as NavigationEventProcessor).addInput(primary as NavigationEventDispatcher, handler, priority)
        }
    }

    /**
     * Concurrent callers with an equal key share one lazily created `async`. Failures of the block
     * come back as a failed Result, via `runCatching`. `count` tracks the callers waiting on the
     * entry. Example: callers A and B use key k, so the count goes 1 then 2. If A leaves,
     * `release` drops it to 1 and the work continues; when both leave before completion, it
     * reaches 0 and the call is cancelled.
     */
    @JvmName("getOrLoad")
    suspend fun runShared(key: Any?, block: suspend () -> Any?): Result<Any?> {
        val entry = synchronized(this) {
            val calls = quaternary as HashMap<Any?, SourceCounter>
            var existing = calls[key]
            if (existing == null) {
                val deferred = (primary as CoroutineScope).async(start = CoroutineStart.LAZY) { runCatching { block() } }
                existing = SourceCounter(deferred)
                calls[key] = existing
                // The cleanup is attached before `start()`, so even a block that finishes
                // immediately triggers it.
                existing.deferred.invokeOnCompletion(SharedCallCleanup(this, key, existing))
                existing.deferred.start()
            }
            existing.count = existing.count + 1
            existing
        }
        try {
            return entry.deferred.await() as Result<Any?>
        } finally {
            // This runs on success, failure and cancellation alike, so every increment above is
            // matched by one decrement.
            release(key, entry)
        }
    }

    /**
     * Kind 8 layout: the emoji button gets its click listener on every bind. A non-null, non-empty
     * list fills and shows the reaction view through the adapter in `tertiary`; nothing is shown
     * while that view or adapter is still null. A null or empty list only touches a view that was
     * already inflated.
     */
    fun bindLinks(
        linkedPosts: List<*>?,
        linkedPostsHolder: ListenerSink,
        sensitive: String,
    ) {
        val reactionsStub = quaternary as StatusRequest
        (secondary as ImageButton?)?.setOnClickListener(EmojiReactClickListener(linkedPostsHolder, sensitive))
        if (linkedPosts != null && !linkedPosts.isEmpty()) {
            val view = reactionsStub.getInflatedView() as RecyclerView?
            if (view != null) {
                val adapter = tertiary as ChatReactionAdapter?
                if (adapter != null) {
                    view.visibility = View.VISIBLE
                    adapter.submitItems(linkedPosts as List<EmojiReaction>, linkedPostsHolder, sensitive)
                    view.setOnTouchListener(StatusTouchListener(this, linkedPostsHolder, 1))
                    return
                }
            }
        } else {
            // This is only queried, so an empty list never inflates the stub just to hide it.
            val view = reactionsStub.getViewIfInflated() as RecyclerView?
            if (view != null && view.visibility != View.GONE) {
                // The buttons are cleared only when the view goes from visible to GONE; a view
                // that is already gone is skipped.
                view.visibility = View.GONE
                val adapter = tertiary as ChatReactionAdapter?
                adapter?.clearEmojiButtons(view)
            }
        }
    }

    /**
     * The entry is removed under the lock held in `tertiary`, and the handler is touched outside
     * it. An unknown token changes nothing.
     */
    fun removeTimeout(id: StartStopToken) {
        val runnable = synchronized(tertiary!!) {
            (quaternary as LinkedHashMap<StartStopToken, Runnable>).remove(id)
        }
        if (runnable != null) {
            ((primary as DefaultRunnableScheduler).handler as Handler).removeCallbacks(runnable)
        }
    }

    /**
     * Depth-first, post-order walk. A node is appended only after all of its edges, so
     * dependencies come before the nodes that need them. `visiting` holds the current path.
     * Example: with edges a→b and b→c, visiting a yields c, b, a. If c→a is added as well, a is
     * met again while still on the path and the method throws.
     */
    fun visitDependencies(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        if (result.contains(node)) {
            return
        }
        if (!visiting.contains(node)) {
            visiting.add(node)
            val edges = (secondary as SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<*>?
            if (edges != null) {
                val size = edges.size
                for (i in 0 until size) {
                    visitDependencies(edges[i], result, visiting)
                }
            }
            visiting.remove(node)
            result.add(node)
            return
        }
        error("This graph contains cyclic dependencies")
    }

    fun dispatchStarted(handler: NavigationEventInput, event: NavigationEvent?) {
        val dispatcher = secondary as NavigationEventProcessor
        // This only acts while no gesture is in progress. Starting a back gesture (-1) turns repeat
        // calls into no-ops until it ends.
        dispatcher.dispatchOnStarted(handler, -1, event)
    }

    override val sink: Sink get() = quaternary as Sink

    /**
     * This looks only at this store's active map. It returns null for an unknown `who` and for a
     * slot that `makeInactive` has nulled.
     */
    fun findActiveFragment(who: String): Fragment? {
        val stateManager = (secondary as HashMap<String, FragmentStateManager?>)[who]
        if (stateManager != null) {
            return stateManager.fragment
        }
        return null
    }

    /**
     * The search goes depth-first into each active fragment's child fragment manager, so nested
     * fragments are found too.
     */
    fun findFragmentByWho(who: String): Fragment? {
        for (stateManager in (secondary as HashMap<String, FragmentStateManager?>).values) {
            if (stateManager != null) {
                val fragment = stateManager.fragment
                val found = if (who != fragment.mWho) {
                    fragment.mChildFragmentManager.fragmentStore.findFragmentByWho(who)
                } else {
                    fragment
                }
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    fun getActiveFragmentStateManagers(): ArrayList<FragmentStateManager> {
        val list = ArrayList<FragmentStateManager>()
        for (stateManager in (secondary as HashMap<String, FragmentStateManager?>).values) {
            if (stateManager != null) {
                list.add(stateManager)
            }
        }
        return list
    }

    /**
     * Nulled slots are kept as null entries, so the list has one element per key in the active
     * map.
     */
    fun getActiveFragments(): ArrayList<Fragment?> {
        val list = ArrayList<Fragment?>()
        for (stateManager in (secondary as HashMap<String, FragmentStateManager?>).values) {
            if (stateManager != null) {
                list.add(stateManager.fragment)
                continue
            }
            list.add(null)
        }
        return list
    }

    /**
     * An empty list returns the shared immutable empty list. Otherwise the caller gets a copy
     * taken under the same lock that `addFragment` uses.
     */
    fun getFragments(): List<Fragment> {
        val added = primary as ArrayList<Fragment>
        if (added.isEmpty()) {
            return Collections.emptyList()
        }
        synchronized(added) {
            return ArrayList(added)
        }
    }

    /**
     * Under the lock in `quaternary`, a stored model of the requested class is reused, after
     * `onRequery` when the factory supports it. Otherwise a new one is created with a copy of the
     * extras that also carries the key. Example: key "k" holds a Foo model and Bar is requested,
     * so Bar is created and stored, and Foo is cleared.
     */
    fun getOrCreateViewModel(modelClass: KClass<out ViewModel>, key: String): ViewModel {
        return synchronized(quaternary as Any) {
            val existing = (primary as ViewModelStore).get(key)
            if (modelClass.isInstance(existing)) {
                val factory = secondary as ViewModelProvider.Factory
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(existing!!)
                }
                existing!!
            } else {
                val extras = MutableCreationExtras(tertiary as CreationExtras)
                extras[ViewModelProvider.VIEW_MODEL_KEY] = key
                val factory = secondary as ViewModelProvider.Factory
                // On AbstractMethodError, each fallback steps down to an older `create` overload,
                // ending with the class-only overload.
                val created: ViewModel = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(modelClass.java, extras)
                    } catch (e1: AbstractMethodError) {
                        factory.create(modelClass.java)
                    }
                }
                val previous = (primary as ViewModelStore).map.put(key, created)
                previous?.clear()
                created
            }
        }
    }

    /**
     * An existing non-null entry for the fragment's `mWho` is left in place, so only the first
     * registration counts.
     */
    fun makeActive(stateManager: FragmentStateManager) {
        val fragment = stateManager.fragment
        val active = secondary as HashMap<String, FragmentStateManager?>
        if (active[fragment.mWho] != null) {
            return
        }
        active[fragment.mWho] = stateManager
        if (FragmentManager.isLoggingEnabled(2)) {
            fragment.toString()
        }
    }

    fun makeInactive(stateManager: FragmentStateManager) {
        val active = secondary as HashMap<String, FragmentStateManager?>
        val fragment = stateManager.fragment
        // Retained fragments are also dropped from the FragmentManagerViewModel stored in
        // `quaternary`.
        if (fragment.mRetainInstance) {
            (quaternary as FragmentManagerViewModel).removeRetainedFragment(fragment)
        }
        // The slot is nulled rather than removed, and only if it still holds this exact state
        // manager. A newer manager for the same `who` survives.
        if (active[fragment.mWho] === stateManager && active.put(fragment.mWho, null) != null && FragmentManager.isLoggingEnabled(2)) {
            fragment.toString()
        }
    }

    /**
     * When the count hits zero while the call is still running, it is cancelled. The map entry is
     * removed only if it is still this entry, so a newer call for the same key stays cached. The
     * inner `synchronized` takes the same monitor again, which Kotlin allows.
     */
    fun release(key: Any?, entry: SourceCounter) {
        synchronized(this) {
            entry.count = entry.count - 1
            if (entry.count == 0 && entry.deferred.isActive) {
                entry.deferred.cancel(null)
                synchronized(this) {
                    val calls = quaternary as HashMap<Any?, SourceCounter>
                    if (calls[key] === entry) {
                        calls.remove(key)
                    }
                }
            }
        }
    }

    /**
     * A non-null bundle stores the state and a null bundle removes it. Either way, the previous
     * bundle for `who` is returned.
     */
    fun setSavedState(bundle: Bundle?, who: String): Bundle? {
        val savedState = tertiary as HashMap<String, Bundle>
        if (bundle != null) {
            return savedState.put(who, bundle)
        }
        return savedState.remove(who)
    }

    override fun toString(): String = when (kind.toInt()) {
        1 -> (primary as Socket).toString()
        else -> super.toString()
    }

    /**
     * The runnable is registered under the lock before it is posted, so `removeTimeout` can find
     * it from the moment it is scheduled.
     */
    fun scheduleTimeout(id: StartStopToken) {
        val timeout = TimeoutRunnable(this, id, 7)
        synchronized(tertiary!!) {
            (quaternary as LinkedHashMap<StartStopToken, Runnable>).put(id, timeout)
        }
        // Times out after 90 minutes.
        ((primary as DefaultRunnableScheduler).handler as Handler).postDelayed(timeout, 5400000L)
    }

    /**
     * All four page actions are cleared first, so with no adapter, no items or user input disabled
     * none remain.
     */
    fun updatePageActions() {
        // This matches the kind 11 constructor, where command 1 is previous and command 0 is next.
        val previousPageAction = secondary as PageActionCommand
        val nextPageAction = primary as PageActionCommand
        val viewPager = quaternary as ViewPager2
        var previousPageId = android.R.id.accessibilityActionPageLeft
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageLeft)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageRight)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageUp)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageDown)
        val adapter = viewPager.adapter
        if (adapter != null) {
            val itemCount = adapter.itemCount
            if (itemCount != 0 && viewPager.isUserInputEnabled) {
                // Horizontal RTL swaps sides, making left mean next. Next is offered only before
                // the last item and previous only after the first: with 3 items, current item 0
                // gets only next and current item 2 only previous.
                if (viewPager.orientation == 0) {
                    val rtl = viewPager.isRtl()
                    val nextPageId = if (rtl) {
                        android.R.id.accessibilityActionPageLeft
                    } else {
                        android.R.id.accessibilityActionPageRight
                    }
                    if (rtl) {
                        previousPageId = android.R.id.accessibilityActionPageRight
                    }
                    if (viewPager.currentItem < itemCount - 1) {
                        ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityNodeInfoCompat.AccessibilityActionCompat(nextPageId, null as CharSequence?), null, nextPageAction)
                    }
                    if (viewPager.currentItem > 0) {
                        ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityNodeInfoCompat.AccessibilityActionCompat(previousPageId, null as CharSequence?), null, previousPageAction)
                        return
                    }
                } else {
                    // On the vertical axis, down means next and up means previous, with the same
                    // first-item and last-item limits as the horizontal case.
                    if (viewPager.currentItem < itemCount - 1) {
                        ViewCompat.replaceAccessibilityAction(
                            viewPager,
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null as CharSequence?),
                            null,
                            nextPageAction,
                        )
                    }
                    if (viewPager.currentItem > 0) {
                        ViewCompat.replaceAccessibilityAction(
                            viewPager,
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null as CharSequence?),
                            null,
                            previousPageAction,
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind 9: `tertiary` is a plain lock object that guards the token-to-runnable map used by
     * `scheduleTimeout` and `removeTimeout`.
     */
    constructor(scheduler: DefaultRunnableScheduler?, tracker: WorkLauncher?) {
        kind = 9
        primary = scheduler
        secondary = tracker
        tertiary = Any()
        quaternary = LinkedHashMap<StartStopToken, Runnable>()
    }

    /**
     * Kind 10: `quaternary` is a dedicated lock, so `getOrCreateViewModel` calls on this provider
     * run one at a time.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        kind = 10
        primary = store
        secondary = factory
        tertiary = extras
        quaternary = Any()
    }

    /**
     * Kind 5: `tertiary` is an access-ordered LinkedHashMap, which keeps the least recently used
     * entry first, and the sizer counts each entry as 1. `quaternary` tracks the calls that
     * `runShared` has in flight.
     */
    constructor(scope: CoroutineScope?) {
        kind = 5
        val sizer: (Any?, Any?) -> Int = { _, _ -> 1 }
        primary = scope
        secondary = sizer
        tertiary = LinkedHashMap<Any?, Any?>(16, 0.75f, true)
        quaternary = HashMap<Any?, SourceCounter>()
    }

    /**
     * Kind 0: the root scope is recorded both as a known qualifier and under the id "_root_" in
     * the concurrent scope map. A null Koin throws here.
     */
    constructor(koin: Koin?) {
        kind = 0
        primary = koin
        val scopeDefinitions = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
        secondary = scopeDefinitions
        val scopes = ConcurrentHashMap<String, Scope>()
        tertiary = scopes
        val rootScope = Scope(ROOT_SCOPE_QUALIFIER, "_root_", true, null, koin!!)
        quaternary = rootScope
        scopeDefinitions.add(ROOT_SCOPE_QUALIFIER)
        scopes["_root_"] = rootScope
    }

    /**
     * Kind 1: the source and sink are created once from the socket, and a null socket throws.
     */
    @Throws(IOException::class)
    constructor(socket: Socket?) {
        kind = 1
        primary = socket
        secondary = AtomicInteger()
        tertiary = socket!!.source()
        quaternary = socket.sink()
    }

    /**
     * Kind 3 gets the fragment store layout and leaves `quaternary` unset. Any other kind gets the
     * dependency-graph layout: a pool of up to 10 lists, the edge map, the result list and the
     * visiting set.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            3 -> {
                primary = ArrayList<Fragment>()
                secondary = HashMap<String, FragmentStateManager?>()
                tertiary = HashMap<String, Bundle>()
            }
            else -> {
                primary = Pools.SimplePool<ArrayList<Any?>>(10)
                secondary = SimpleArrayMap<Any?, Any?>()
                tertiary = ArrayList<Any?>()
                quaternary = HashSet<Any?>()
            }
        }
    }

    /**
     * Kind 8 wires the emoji button and the reaction list stub, and leaves `tertiary` unset. Every
     * other kind wires the quote and linked-posts stubs instead.
     */
    constructor(view: View, listener: ListenerSink?, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            8 -> {
                primary = listener
                secondary = view.findViewById<ImageButton>(R.id.status_emoji_react)
                quaternary = StatusRequest(
                    view,
                    R.id.status_emoji_reactions,
                    RecyclerView::class.java,
                    StubInflateCallback(this, 10),
                )
            }
            else -> {
                primary = listener
                tertiary = StatusRequest(
                    view,
                    R.id.status_quote_view,
                    LinearLayout::class.java,
                    StubInflateCallback(this, 9),
                )
                quaternary = StatusRequest(
                    view,
                    R.id.status_links,
                    LinkedPostsView::class.java,
                    ViewTypeMatcher.VIEW_CONSUMER_9,
                )
            }
        }
    }

    constructor(owner: NavigationEventDispatcher?) {
        kind = 4
        primary = owner
        secondary = NavigationEventProcessor()
        LinkedHashSet<Any?>()
        // Kind 4: `quaternary` is the set that `addHandler` and `addInputHandler` use to drop
        // duplicates.
        tertiary = LinkedHashSet<Any?>()
        quaternary = LinkedHashSet<Any?>()
    }

    /**
     * Kind 11: the ViewPager is stored first, and then the two page commands are built around this
     * holder.
     */
    constructor(viewPager: ViewPager2?) {
        kind = 11
        quaternary = viewPager
        primary = PageActionCommand(this, 0)
        secondary = PageActionCommand(this, 1)
    }

    companion object {
        /**
         * This shared qualifier names the root scope that each kind 0 holder registers.
         */
        @JvmField
        val ROOT_SCOPE_QUALIFIER = StringQualifier("_root_")
    }
}
