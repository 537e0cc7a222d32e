/*
 * Counting happens under the lock of store.h. When the counting marks the state changed, the
 * coroutine gets a value from qt0.o and runs an ng block on it through ug5.Q before handing events
 * from store.i to a v78 forwarder. Labels 1 and 2 resume after those two calls, and label 3 after
 * the event collection. Whatever ends the collection, the same ids are decremented under the same
 * lock before the failure is rethrown.
 */
package unnamed

import kotlin.jvm.internal.Ref

/**
 * Flow body that registers the observed ids, syncs the store when that changed anything and then
 * collects the store's events. When collecting fails the ids are released again.
 */
class SubscribeCollector(
    @JvmField val store: d88,
    @JvmField val ids: IntArray,
    @JvmField val retain: Boolean,
    @JvmField val keys: Array<String>,
    continuation: uh1?
) : BaseSuspendLambda(2, continuation), TwoArgFunction {
    @JvmField var label: Byte = 0
    @JvmField var scope: Any? = null

    /**
     * The copy's u is started for its effects, and n reports COROUTINE_SUSPENDED whatever u
     * returned.
     */
    override fun n(collector: Any?, completion: Any?): Any? {
        val flowCollector = collector as EmitCollector
        (q(completion as uh1, flowCollector) as SubscribeCollector).u(KotlinUnit.a)
        return CoroutineSuspendedMarker.COROUTINE_SUSPENDED
    }

    override fun q(completion: uh1?, value: Any?): uh1 {
        val copy = SubscribeCollector(store, ids, retain, keys, completion)
        // The collector handed to q is kept in scope and read back as the EmitCollector in state
        // 0.
        copy.scope = value
        return copy
    }

    override fun u(result: Any?): Any? {
        val ids = this.ids
        val store = this.store
        val suspended = CoroutineSuspendedMarker.COROUTINE_SUSPENDED
        val state = label.toInt()
        val failure: Throwable
        when (state) {
            0, 1, 2 -> {
                val collector: EmitCollector
                val syncNeeded: Boolean
                var context: Any? = null
                when (state) {
                    0 -> {
                        CoroutineFunctions.x(result)
                        collector = scope as EmitCollector
                        val states = store.h
                        val lock = states.a
                        lock.lock()
                        val added = try {
                            var changed = false
                            for (id in ids) {
                                // A counter going from 0 to 1 marks the state changed. With ids
                                // [3, 3] only the first 3 does so, and the second raises the
                                // counter to 2.
                                if (states.b[id]++ == 0L) {
                                    states.d = true
                                    changed = true
                                }
                            }
                            // The sync also runs when d or f was already set before this call.
                            changed || states.d || states.f
                        } finally {
                            lock.unlock()
                        }
                        if (added) {
                            scope = collector
                            label = 1
                            context = qt0.o(store.a, false, this)
                            if (context === suspended) {
                                return suspended
                            }
                        }
                        syncNeeded = added
                    }
                    1 -> {
                        collector = scope as EmitCollector
                        CoroutineFunctions.x(result)
                        context = result
                        syncNeeded = true
                    }
                    else -> {
                        collector = scope as EmitCollector
                        CoroutineFunctions.x(result)
                        syncNeeded = false
                    }
                }
                if (syncNeeded) {
                    val dispatchContext = context as kk1
                    val sync = ng(11.toByte(), null, store)
                    scope = collector
                    label = 2
                    if (ug5.Q(dispatchContext, sync, this) === suspended) {
                        return suspended
                    }
                }
                // events.l is followed by an unconditional suspend, so this path ends only by
                // resuming in state 3 or by a throw caught here.
                failure = try {
                    val flag = Ref.ObjectRef<Any?>()
                    val events = store.i
                    val forwarder = v78(flag, retain, collector, keys, ids)
                    scope = null
                    label = 3
                    events.l(forwarder, this)
                    return suspended
                } catch (e: Throwable) {
                    e
                }
            }
            3 -> {
                // A resume in state 3 always produces a throwable: whatever CoroutineFunctions.x
                // throws for the result, or else a new z81. Either one goes on to the release
                // below.
                failure = try {
                    CoroutineFunctions.x(result)
                    throw z81('\u0000')
                } catch (e: Throwable) {
                    e
                }
            }
            else -> {
                c.n("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val states = store.h
        val lock = states.a
        lock.lock()
        try {
            var changed = false
            for (id in ids) {
                // Each occurrence of an id is decremented once, matching the increments. For [3,
                // 3] the counter goes from 2 to 1 to 0, and reaching 0 sets d.
                if (states.b[id]-- == 1L) {
                    states.d = true
                    changed = true
                }
            }
            if (!changed && !states.d) {
                states.f
            }
        } finally {
            lock.unlock()
        }
        throw failure
    }
}
