/*
 * A single class plays one of several roles: saved-state restore and save over a
 * SavedStateController, per-item PRE/POST info records for list items, image-load callbacks that
 * forward to a SourceLoader, bitmap-to-drawable conversion, work-token lookups behind a lock, and
 * child bounds checks. Each constructor chooses the role and fills the two collaborator fields
 * `object` and `extra`. Every method casts those fields to the types its own role expects, so a
 * method called on an instance built for a different role fails with a ClassCastException. The
 * saved-state methods also expect a call order: restoreState first, consumeRestoredState only
 * after that, and writeSavedState at any time.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

// SavedStateHolder's library kinds (AndroidX's saved-state registry, RecyclerView's view info store and bounds check,
// Glide's source callbacks and transcoder, WorkManager's launcher and tokens, the insets padding listener).
// Each constructor sets up the objects one role needs and records it in `is`.
class MergedLibraryStateHolder : ResultCallback2, ImageLoadCallback, ResourceConverter, InsetsApplyListener {
    /**
     * Role tag, fixed at construction. No method here reads it, so the role an instance plays is
     * enforced only by the casts in each method.
     */
    @JvmField
    val `is`: Byte

    /**
     * Primary collaborator, fixed after construction. `extra` holds the secondary one and stays a
     * var because scheduleRecreate fills it in lazily.
     */
    @JvmField
    val `object`: Any?

    @JvmField
    var extra: Any? = null

    /**
     * Role 11 gets the map and sparse array used by the list-item methods.
     */
    constructor(b: Byte) {
        `is` = b
        `object` = IndexedMap(0)
        extra = KeyedSparseArray()
    }

    constructor(controller: SavedStateController, b: Byte) {
        `is` = b
        when (b.toInt()) {
            1 -> {
                `object` = controller
                // Role 1 also keeps a second holder of role 0 over the same controller in `extra`;
                // every other controller role leaves `extra` null.
                extra = MergedLibraryStateHolder(controller, 0.toByte())
            }
            else -> {
                `object` = controller
            }
        }
    }

    constructor(context: Context, pool: BitmapPool) {
        `is` = 7
        `object` = context
        // Role 7: the context supplies Resources and the converter is built over the pool; both
        // are used by wrapWithResources.
        extra = BitmapResourceConverter(pool, 1.toByte())
    }

    constructor(processor: WorkProcessor, runner: TaskRunner) {
        // Role 13: the processor and runner are used by enqueueRequest and enqueueCallback.
        `is` = 13
        `object` = processor
        extra = runner
    }

    constructor(registry: TokenRegistry) {
        `is` = 8
        `object` = registry
        // A fresh object used only as a monitor, so peekEntry, getLocked and hasEntry never touch
        // the registry at the same time.
        extra = Any()
    }

    constructor(loader: SourceLoader, load: LoadEntry) {
        `is` = 4
        // The order differs from the other constructors: the loader goes in `extra` and the load
        // entry in `object`, which is how onError and onSuccess cast them.
        extra = loader
        `object` = load
    }

    /**
     * The caller picks the role byte. This is the only constructor that can supply the pairs that
     * onFailed, onApplyWindowInsets and onLoaded cast to.
     */
    constructor(first: Any?, second: Any?, b: Byte) {
        `is` = b
        `object` = first
        extra = second
    }

    constructor(callback: BoundsCallback) {
        `is` = 10
        `object` = callback
        val check = BoundsCheck()
        // The flags start cleared, and every bounds method overwrites them before calling
        // matches().
        check.flags = 0
        extra = check
    }

    override fun onError(cause: Exception) {
        val loader = extra as SourceLoader
        val load = `object` as LoadEntry
        val current = loader.currentLoad
        // An identity check against the loader's current load. A callback from a load that has
        // since been replaced is dropped without any report.
        if (current != null && current === load) {
            val fetcher = load.fetcher
            loader.callback.onFetchFailed(
                loader.originalKey,
                cause,
                fetcher,
                fetcher.dataSource()
            )
        }
    }

    override fun onFailed() {
        val stream = `object` as MarkableStream
        // The lock is the stream object itself, so this update is serialized with any other code
        // that synchronizes on that stream.
        synchronized(stream) {
            // Sets the mark limit to the current buffer length.
            stream.markLimit = stream.buffer.size
        }
    }

    override fun onSuccess(result: Any?) {
        val loader = extra as SourceLoader
        val load = `object` as LoadEntry
        val current = loader.currentLoad
        // The same staleness check as onError: results for a load that is no longer current are
        // ignored.
        if (current != null && current === load) {
            val strategy = loader.helper.cacheStrategy
            // A non-null result whose data source the cache strategy accepts is not delivered
            // here. It is stored in pendingData, the job gets run reason 2, and the job is
            // dispatched again.
            if (result != null && strategy.isDataCacheable(load.fetcher.dataSource())) {
                loader.pendingData = result
                val job = loader.callback
                job.runReason = 2
                // The engine's useUnlimitedPool flag chooses which executor receives the job.
                val engine = job.callback
                (if (engine.useUnlimitedPool) engine.unlimitedExecutor else engine.sourceExecutor).execute(job)
                return
            }
            // Reached for a null result or a data source that cannot be cached; the result goes
            // straight to onFetchReady along with both keys.
            val job = loader.callback
            val fetcher = load.fetcher
            job.onFetchReady(
                load.sourceKey,
                result,
                fetcher,
                fetcher.dataSource(),
                loader.originalKey
            )
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val listener = `object` as InsetsPaddingListener
        val initial = extra as PaddingState
        // A fresh copy is made on every call, so the listener can change its padding without
        // altering the stored initial values, and each insets pass starts from the original
        // padding.
        val padding = PaddingState()
        padding.start = initial.start
        padding.top = initial.top
        padding.end = initial.end
        padding.bottom = initial.bottom
        return listener.onInsets(view, insets, padding)
    }

    fun enqueueRequest(request: WorkToken, workId: Int) {
        val runner = extra as TaskRunner
        // Built from the processor in `object`, with a false flag and the given id, and handed to
        // the runner's serialExecutor.
        val task = StopWorkTask(`object` as WorkProcessor, request, false, workId)
        runner.serialExecutor.execute(task)
    }

    fun enqueueCallback(request: WorkToken, workId: WorkExtras) {
        val runner = extra as TaskRunner
        // The runnable receives this holder itself, together with role byte 5.
        val task = TaskRunnable(this, request, workId, 5.toByte())
        runner.serialExecutor.execute(task)
    }

    // Marks the holder's slot in the sparse array as deleted, then drops and recycles its record.
    fun removeCallback(c: ListItemHolder) {
        val sparse = extra as KeyedSparseArray
        // Scans from the last slot and compares by identity, so only the last slot holding this
        // exact instance is marked.
        var i = sparse.size() - 1
        while (i >= 0) {
            if (c !== sparse.valueAt(i)) {
                i--
                continue
            }
            val values = sparse.values
            val current = values[i]
            val deleted = SharedHelpers.DELETED
            // A slot that is already marked is left as it is. Marking keeps indices stable, and
            // garbage records that a deleted slot now exists.
            if (current !== deleted) {
                values[i] = deleted
                sparse.garbage = true
            }
            break
        }

        // The map entry is removed whether or not the sparse array held the holder.
        val record = (`object` as IndexedMap).remove(c) as ViewInfoRecord?
        if (record != null) {
            // The record is cleared before it goes back to the pool, so pooled records keep no
            // reference to old infos.
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            ViewInfoRecord.pool.release(record)
        }
    }

    // Flag 4 reads the PRE info, flag 8 the POST info; the record is recycled once neither is left.
    fun consumeCallback(key: ListItemHolder, flag: Int): HolderInfo? {
        val map = `object` as IndexedMap
        val index = map.indexOfKey(key)
        if (index >= 0) {
            val record = map.valueAt(index) as ViewInfoRecord?
            if (record != null) {
                val flags = record.flags
                // If the requested bit is not set, this returns null and leaves the record
                // untouched.
                if ((flags and flag) != 0) {
                    // Only the requested bit is cleared. For example, flags 12 consumed with 4
                    // leaves 8 and the record stays; a later call with 8 leaves 0, and the record
                    // is removed and recycled.
                    val remaining = flags and flag.inv()
                    record.flags = remaining
                    val info: HolderInfo?
                    if (flag == 4) {
                        info = record.preInfo
                    } else {
                        // At this point the requested bit has already been cleared from the
                        // record.
                        if (flag != 8) {
                            CollectionFactory.throwIllegalArgument("Must provide flag PRE or POST")
                            return null
                        }
                        info = record.postInfo
                    }

                    // 0xc is 4 plus 8, so only the PRE and POST bits keep a record alive. For
                    // example, flags 5 consumed with 4 leaves 1, and 1 and 12 is 0, so the record
                    // is removed.
                    if ((remaining and 0xc) == 0) {
                        map.removeAt(index)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        ViewInfoRecord.pool.release(record)
                    }

                    return info
                }
            }
        }

        return null
    }

    fun clearPreFlag(key: ListItemHolder) {
        val record = (`object` as IndexedMap).get(key) as ViewInfoRecord?
        if (record == null) {
            return
        }

        // Clears only bit 1. A missing key is a no-op, and the record is never recycled here, even
        // when its flags reach 0.
        record.flags = record.flags and 1.inv()
    }

    fun scheduleRecreate() {
        // Allowed only while the controller can still save state; otherwise this throws
        // IllegalStateException.
        if ((`object` as SavedStateController).canSaveState) {
            val current = extra as RecreatorProvider?
            extra = current ?: RecreatorProvider(this)
            try {
                // Checks reflectively for a no-argument constructor before registering the class
                // name, and wraps the lookup failure in the thrown exception.
                RecreatedComponent::class.java.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw IllegalArgumentException(
                    "Class ${RecreatedComponent::class.java.simpleName} must have default constructor in order to be automatically recreated",
                    e
                )
            }

            (extra as RecreatorProvider?)?.add(RecreatedComponent::class.java.name)
            return
        }

        CollectionFactory.throwIllegalState("Can not perform this action after onSaveInstanceState")
    }

    fun postCallback(c: ListItemHolder, callbackType: HolderInfo) {
        val map = `object` as IndexedMap
        // A pooled record is obtained only when the item has none. Other flag bits are kept, and a
        // repeated call replaces postInfo.
        var record = map.get(c) as ViewInfoRecord?
        if (record == null) {
            record = ViewInfoRecord.obtain()
            map.put(c, record)
        }
        record.postInfo = callbackType
        record.flags = record.flags or 8
    }

    override fun wrapWithResources(parent: LoadedResource, contexts: LoadOptions): LoadedResource {
        val resources = (`object` as Context).resources
        // The converter's result is wrapped with the context's Resources to produce a drawable
        // resource.
        val converted = (extra as BitmapResourceConverter).convert(parent, contexts)
        return DrawableResource(resources, converted)
    }

    override fun onLoaded(pool: BitmapPool, canvas: Bitmap?) {
        val error = (extra as ExceptionCapturingStream).exception

        // If no exception was captured, this does nothing. Otherwise the bitmap is returned to the
        // pool before the rethrow, so it is not lost.
        if (error != null) {
            if (canvas != null) {
                pool.put(canvas)
            }

            throw error
        }
    }

    fun isViewFullyVisible(view: View): Boolean {
        val check = extra as BoundsCheck
        val callback = `object` as BoundsCallback
        val containerStart = callback.containerStart()
        val containerEnd = callback.containerEnd()
        val childStart = callback.childStart(view)
        val childEnd = callback.childEnd(view)
        check.containerStart = containerStart
        check.containerEnd = containerEnd
        check.childStart = childStart
        check.childEnd = childEnd
        // Loads all four bounds and then one fixed flag combination, so the answer rests entirely
        // on how BoundsCheck reads those flags.
        check.flags = 24579
        return check.matches()
    }

    // Returns the first child matching the preferred flags, else the last one matching the acceptable flags.
    fun findChildInRange(index: Int, next: Int, parentStart: Int, parentEnd: Int): View? {
        val check = extra as BoundsCheck
        val callback = `object` as BoundsCallback
        val containerStart = callback.containerStart()
        val containerEnd = callback.containerEnd()
        // The range is half-open: index is visited and next is not. For example, 0 to 3 visits 0,
        // 1, 2 and 3 to 0 visits 3, 2, 1; equal values return null without visiting any child.
        val step = if (next > index) 1 else -1
        var partiallyVisible: View? = null
        var i = index

        while (i != next) {
            val child = when (callback.kind) {
                0 -> callback.layoutManager.childAt(i)
                else -> callback.layoutManager.childAt(i)
            }
            val childStart = callback.childStart(child)
            val childEnd = callback.childEnd(child)
            check.containerStart = containerStart
            check.containerEnd = containerEnd
            check.childStart = childStart
            check.childEnd = childEnd
            // A zero flag set skips that test entirely. The bounds are reloaded for each child
            // because matches() reads them.
            if (parentStart != 0) {
                check.flags = parentStart
                if (check.matches()) {
                    return child
                }
            }

            if (parentEnd != 0) {
                check.flags = parentEnd
                if (check.matches()) {
                    partiallyVisible = child
                }
            }

            i += step
        }

        return partiallyVisible
    }

    fun peekEntry(intent: WorkId): WorkToken? {
        // Uses the shared monitor from the role-8 constructor.
        synchronized(extra as Any) {
            return (`object` as TokenRegistry).tokenFor(intent)
        }
    }

    fun getLocked(id: WorkId): WorkToken? {
        synchronized(extra as Any) {
            // Takes the entry out of the registry, unlike peekEntry, under the same lock.
            return (`object` as TokenRegistry).remove(id)
        }
    }

    fun hasEntry(intent: WorkId): Boolean {
        synchronized(extra as Any) {
            // Reads the registry's tokens map directly instead of going through tokenFor.
            return (`object` as TokenRegistry).tokens.containsKey(intent)
        }
    }

    fun restoreState(savedState: Bundle?) {
        val controller = `object` as SavedStateController
        val owner = controller.owner
        // The controller is attached on first use if it is not attached already.
        if (!controller.attached) {
            controller.attach()
        }

        // Restoring is allowed only before the owner reaches STARTED; otherwise this throws with
        // the current state.
        if (owner.lifecycle().currentState < LifecycleStage.STARTED) {
            // Restoring is allowed only once; a second call throws IllegalStateException.
            if (!controller.restored) {
                var state: Bundle? = null
                if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                    state = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    // The key is present but does not hold a bundle, which is reported through
                    // missingKey.
                    if (state == null) {
                        StateErrors.missingKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    }
                }

                // A null or key-less bundle still marks the controller as restored, with no state;
                // consumeRestoredState then returns null for every key.
                controller.restoredState = state
                controller.restored = true
                return
            }

            CollectionFactory.throwIllegalState("SavedStateRegistry was already restored.")
            return
        }

        ErrorHelpers.throwWithValue(owner.lifecycle().currentState, "performRestore cannot be called when owner is ")
    }

    fun writeSavedState(outBundle: Bundle) {
        val controller = `object` as SavedStateController
        val components = SharedHelpers.bundleOf()
        val restored = controller.restoredState
        if (restored != null) {
            // Restored entries that were never consumed are carried forward, and a provider
            // registered under the same key overwrites its entry.
            components.putAll(restored)
        }

        // The providers are iterated under the registration lock, so none can be added during the
        // save.
        synchronized(controller.lock) {
            for ((key, provider) in controller.providers) {
                components.putBundle(key, provider.saveState())
            }
        }

        // When there is nothing to save, the key is left out of outBundle entirely.
        if (!components.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components)
        }
    }

    /**
     * Only attaches the controller; nothing is written to any bundle.
     */
    fun saveState() {
        (`object` as SavedStateController).attach()
    }

    fun getHandlesProvider(): StateProvider? {
        val controller = `object` as SavedStateController

        synchronized(controller.lock) {
            // A linear scan under the lock for the one fixed key; returns null if no provider is
            // registered under it.
            for ((key, value) in controller.providers) {
                if (key == "androidx.lifecycle.internal.SavedStateHandlesProvider") {
                    return value
                }
            }

            return null
        }
    }

    fun registerProvider(key: String, provider: StateProvider) {
        val controller = `object` as SavedStateController

        synchronized(controller.lock) {
            // The check and the put share one lock, so a duplicate key always throws
            // IllegalArgumentException and never replaces an existing provider.
            require(!controller.providers.containsKey(key)) {
                "SavedStateProvider with the given key is already registered"
            }

            controller.providers.put(key, provider)
        }
    }

    fun consumeRestoredState(key: String): Bundle? {
        val controller = `object` as SavedStateController

        // Calling this before restoreState throws IllegalStateException.
        if (controller.restored) {
            val restored = controller.restoredState
            if (restored == null) {
                return null
            }

            val result: Bundle?
            if (restored.containsKey(key)) {
                result = restored.getBundle(key)
                if (result == null) {
                    StateErrors.missingKey(key)
                }
            } else {
                result = null
            }

            // Each key can be read once: it is removed even when absent, so a second call for the
            // same key returns null.
            restored.remove(key)
            if (restored.isEmpty) {
                // Once the last entry is consumed, the state is dropped, so writeSavedState
                // carries nothing forward.
                controller.restoredState = null
            }

            return result
        }

        CollectionFactory.throwIllegalState(
            "You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state"
        )
        return null
    }
}
