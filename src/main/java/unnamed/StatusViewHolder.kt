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

/**
 * One holder serves several unrelated roles, and kind records which constructor ran. Each method
 * casts the fields as its matching constructor filled them, so calling it on another kind throws
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class StatusViewHolder : vd7 {

    @JvmField
    val kind: Byte

    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    constructor(view: View) {
        kind = 6
        primary = StatusMediaViews(view)
        secondary = arrayOf<TextView?>(
            view.findViewById(R.id.status_media_label_0),
            view.findViewById(R.id.status_media_label_1),
            view.findViewById(R.id.status_media_label_2),
            view.findViewById(R.id.status_media_label_3),
        )
        val sensitiveWarning: View = view.findViewById(R.id.status_sensitive_media_warning)
        tertiary = sensitiveWarning as TextView
        val sensitiveButton: View = view.findViewById(R.id.status_sensitive_media_button)
        quaternary = sensitiveButton
    }

    /**
     * Adding the same fragment twice throws IllegalStateException. The x flag is set only after
     * the add succeeds.
     */
    fun addFragment(fragment: Fragment) {
        val added = primary as ArrayList<Fragment>
        if (!added.contains(fragment)) {
            synchronized(added) {
                added.add(fragment)
            }
            fragment.x = true
            return
        }
        error("Fragment already added: $fragment")
    }

    override fun b(): me7 = tertiary as ut1

    fun addHandler(handler: ef5) {
        // A repeated handler makes add return false, so the dispatcher never sees it twice. Plain
        // handlers are passed with priority -1.
        if ((quaternary as LinkedHashSet<Any?>).add(handler)) {
            (secondary as ff5).a(this, handler, -1)
        }
    }

    override fun cancel() {
        (primary as Socket).close()
    }

    fun addInputHandler(handler: pp5, priority: Int) {
        // Only priorities 0 and 1 are accepted. Anything else throws before the handler is
        // recorded.
        if (priority != 1 && priority != 0) {
            throw IllegalArgumentException("Unsupported priority value: $priority")
        }
        if ((quaternary as LinkedHashSet<Any?>).add(handler)) {
            (secondary as ff5).a(this, handler, priority)
        }
    }

    /**
     * Callers with the same key share one deferred. The entry's count tracks how many callers are
     * waiting, and release cancels the shared work once the last one leaves.
     */
    suspend fun runShared(key: Any?, block: fz2): Result<Any?> {
        val entry = synchronized(this) {
            val calls = quaternary as HashMap<Any?, k87>
            var existing = calls[key]
            if (existing == null) {
                // The entry is created and stored under the lock, so a second caller with the same
                // key finds it instead of launching again.
                val deferred = (primary as CoroutineScope).async(block = a37(this, key, block, null, 1))
                existing = k87(deferred)
                calls[key] = existing
                existing.a().invokeOnCompletion(wf(this, key, existing, 12))
                existing.a().start()
            }
            // The count is raised inside the same lock as the lookup, so release cannot see zero
            // between creation and the first waiter.
            existing.c(existing.b() + 1)
            existing
        }
        try {
            return entry.a().await() as Result<Any?>
        } finally {
            // This runs on success, on failure and when the waiting caller is cancelled.
            release(key, entry)
        }
    }

    fun bindLinks(
        linkedPosts: List<*>?,
        linkedPostsHolder: StatusActionListener,
        sensitive: String,
    ) {
        val reactionsStub = quaternary as ViewStubHolder
        (secondary as ImageButton?)?.setOnClickListener(EmojiReactClickListener(linkedPostsHolder, sensitive))
        // A null or empty list only hides the view if it was already inflated. The stub is never
        // inflated just to hide it.
        if (linkedPosts != null && !linkedPosts.isEmpty()) {
            val view = reactionsStub.inflate() as RecyclerView?
            if (view != null) {
                val adapter = tertiary as EmojiReactionsAdapter?
                if (adapter != null) {
                    view.visibility = View.VISIBLE
                    adapter.submit(linkedPosts, linkedPostsHolder, sensitive)
                    view.setOnTouchListener(StatusTouchListener(this, linkedPostsHolder, 1))
                    return
                }
            }
        } else {
            val view = reactionsStub.getIfInflated() as RecyclerView?
            if (view != null && view.visibility != View.GONE) {
                view.visibility = View.GONE
                val adapter = tertiary as EmojiReactionsAdapter?
                adapter?.detach(view)
            }
        }
    }

    fun removeTimeout(id: eh7) {
        // The map is guarded by the lock object in tertiary. The Handler call runs outside that
        // lock.
        val runnable = synchronized(tertiary!!) {
            (quaternary as LinkedHashMap<eh7, Runnable>).remove(id)
        }
        if (runnable != null) {
            ((primary as lq5).o as Handler).removeCallbacks(runnable)
        }
    }

    /**
     * Depth-first topological sort: each node is appended after everything it depends on. visiting
     * holds the current path, and meeting a node already on it throws. For example, edges a->b and
     * b->c give [c, b, a].
     */
    fun visitDependencies(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        if (result.contains(node)) {
            return
        }
        if (!visiting.contains(node)) {
            visiting.add(node)
            val edges = (secondary as rb7).get(node) as ArrayList<*>?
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

    fun dispatchStarted(handler: ef5, event: cf5?) {
        val dispatcher = secondary as ff5
        // This only acts while g is 0. Setting g to -1 turns repeat calls into no-ops while it
        // stays -1.
        if (dispatcher.g == 0) {
            val state = dispatcher.c(-1)
            dispatcher.f = state
            dispatcher.g = -1
            dispatcher.h = handler
            if (event != null) {
                if (state != null) {
                    state.d.d(km0(event))
                }
                dispatcher.a.o(null, hf5(event))
            }
        }
    }

    override fun j(): oc7 = quaternary as tt1

    fun findActiveFragment(who: String): Fragment? {
        val stateManager = (secondary as HashMap<String, ex2?>)[who]
        if (stateManager != null) {
            return stateManager.c_2
        }
        return null
    }

    fun findFragmentByWho(who: String): Fragment? {
        for (stateManager in (secondary as HashMap<String, ex2?>).values) {
            if (stateManager != null) {
                val fragment = stateManager.c_2
                // When r does not match, the search recurses into the fragment's nested manager,
                // so nested fragments are searched depth-first.
                val found = if (who != fragment.r) {
                    fragment.I.c_2.findFragmentByWho(who)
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

    fun getActiveFragmentStateManagers(): ArrayList<ex2> {
        val list = ArrayList<ex2>()
        for (stateManager in (secondary as HashMap<String, ex2?>).values) {
            if (stateManager != null) {
                list.add(stateManager)
            }
        }
        return list
    }

    /**
     * A null slot yields a null entry, so the list always has the same size as the map.
     */
    fun getActiveFragments(): ArrayList<Fragment?> {
        val list = ArrayList<Fragment?>()
        for (stateManager in (secondary as HashMap<String, ex2?>).values) {
            if (stateManager != null) {
                list.add(stateManager.c_2)
                continue
            }
            list.add(null)
        }
        return list
    }

    /**
     * The empty check runs without the lock. The copy is taken under the lock, so later adds do
     * not change the returned list.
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
     * Returns the stored instance when modelClass.d accepts it. Otherwise a new one is built by
     * trying c, then b, then a, falling back whenever a factory lacks that overload.
     */
    fun getOrCreateViewModel(modelClass: k51, key: String): lh8 {
        return synchronized(quaternary as ho6) {
            val existing = (primary as xh8).a.get(key) as lh8?
            if (modelClass.d(existing)) {
                val factory = secondary as sh8
                if (factory is uh8) {
                    factory.d(existing!!)
                }
                existing!!
            } else {
                val extras = xd5(tertiary as fl1)
                extras.a.put(k13.b, key)
                val factory = secondary as sh8
                val created: lh8 = try {
                    factory.c(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.b(modelClass.a, extras)
                    } catch (e1: AbstractMethodError) {
                        factory.a(modelClass.a)
                    }
                }
                // Any instance previously stored under key gets b() called after being replaced.
                val previous = (primary as xh8).a.put(key, created) as lh8?
                previous?.b()
                created
            }
        }
    }

    fun makeActive(stateManager: ex2) {
        val fragment = stateManager.c_2
        val active = secondary as HashMap<String, ex2?>
        // The first state manager registered for a fragment's r wins, and later ones are ignored.
        if (active[fragment.r] != null) {
            return
        }
        active[fragment.r] = stateManager
        if (FragmentManager.isLoggingEnabled(2)) {
            fragment.toString()
        }
    }

    fun makeInactive(stateManager: ex2) {
        val active = secondary as HashMap<String, ex2?>
        val fragment = stateManager.c_2
        if (fragment.P) {
            (quaternary as qw2).f(fragment)
        }
        // The slot is cleared only if it still holds this manager. The key stays in the map with a
        // null value, and getActiveFragments reports that as null.
        if (active[fragment.r] === stateManager && active.put(fragment.r, null) != null && FragmentManager.isLoggingEnabled(2)) {
            fragment.toString()
        }
    }

    /**
     * When the count reaches 0 while the work is still active, the work is cancelled. The map
     * entry is dropped only if it is still this one, so a newer entry for the key survives.
     */
    fun release(key: Any?, entry: k87) {
        synchronized(this) {
            entry.c(entry.b() - 1)
            if (entry.b() == 0 && entry.a().isActive) {
                entry.a().cancel(null)
                synchronized(this) {
                    val calls = quaternary as HashMap<Any?, k87>
                    if (calls[key] === entry) {
                        calls.remove(key)
                    }
                }
            }
        }
    }

    /**
     * A non-null bundle is stored under who, and null removes it. Either way the previous bundle
     * is returned.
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

    fun scheduleTimeout(id: eh7) {
        val timeout = TimeoutRunnable(this, id, 7)
        synchronized(tertiary!!) {
            (quaternary as LinkedHashMap<eh7, Runnable>).put(id, timeout)
        }
        // Times out after 90 minutes.
        ((primary as lq5).o as Handler).postDelayed(timeout, 5400000L)
    }

    /**
     * All four page actions are cleared first, so with no adapter, no items or user input disabled
     * none remain.
     */
    fun updatePageActions() {
        val previousPageAction = secondary as gi8
        val nextPageAction = primary as gi8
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
                    val rtl = viewPager.b()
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

    constructor(scheduler: lq5?, tracker: vw6?) {
        kind = 9
        primary = scheduler
        secondary = tracker
        // tertiary is a plain lock object for the timeout map.
        tertiary = Any()
        quaternary = LinkedHashMap<eh7, Runnable>()
    }

    constructor(store: xh8, factory: sh8, extras: fl1) {
        kind = 10
        primary = store
        secondary = factory
        tertiary = extras
        quaternary = ho6(10)
    }

    constructor(scope: CoroutineScope?) {
        kind = 5
        val sizer = yi(12)
        primary = scope
        secondary = sizer
        // The third argument true makes this map access-ordered, so reading an entry moves it to
        // the end.
        tertiary = LinkedHashMap<Any?, Any?>(16, 0.75f, true)
        quaternary = HashMap<Any?, k87>()
    }

    constructor(koin: Koin?) {
        kind = 0
        primary = koin
        val scopeDefinitions = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
        secondary = scopeDefinitions
        val scopes = ConcurrentHashMap<String, cy6>()
        tertiary = scopes
        // The root scope is registered in both the definition set and the scope map under
        // "_root_".
        val rootScope = cy6(ROOT_SCOPE_QUALIFIER, "_root_", null, koin, 8)
        quaternary = rootScope
        scopeDefinitions.add(ROOT_SCOPE_QUALIFIER)
        scopes["_root_"] = rootScope
    }

    @Throws(IOException::class)
    constructor(socket: Socket?) {
        kind = 1
        primary = socket
        secondary = AtomicInteger()
        tertiary = ut1(this)
        quaternary = tt1(this)
    }

    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            3 -> {
                primary = ArrayList<Fragment>()
                secondary = HashMap<String, ex2?>()
                tertiary = HashMap<String, Bundle>()
            }
            else -> {
                primary = j86(10)
                secondary = rb7(0)
                tertiary = ArrayList<Any?>()
                quaternary = HashSet<Any?>()
            }
        }
    }

    constructor(view: View, listener: StatusViewListener?, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            8 -> {
                primary = listener
                secondary = view.findViewById<ImageButton>(R.id.status_emoji_react)
                quaternary = ViewStubHolder(
                    view,
                    R.id.status_emoji_reactions,
                    RecyclerView::class.java,
                    StubInflateCallback(this, 10),
                )
            }
            else -> {
                primary = listener
                tertiary = ViewStubHolder(
                    view,
                    R.id.status_quote_view,
                    LinearLayout::class.java,
                    StubInflateCallback(this, 9),
                )
                quaternary = ViewStubHolder(
                    view,
                    R.id.status_links,
                    LinkedPostsView::class.java,
                    LinkedPostsStubCallback.INSTANCE,
                )
            }
        }
    }

    constructor(owner: ze1?) {
        kind = 4
        primary = owner
        secondary = ff5()
        LinkedHashSet<Any?>()
        tertiary = LinkedHashSet<Any?>()
        quaternary = LinkedHashSet<Any?>()
    }

    constructor(viewPager: ViewPager2?) {
        kind = 11
        quaternary = viewPager
        // updatePageActions uses primary for next and secondary for previous.
        primary = gi8(this, 0)
        secondary = gi8(this, 1)
    }

    companion object {
        @JvmField
        val ROOT_SCOPE_QUALIFIER = StringQualifier("_root_")
    }
}
