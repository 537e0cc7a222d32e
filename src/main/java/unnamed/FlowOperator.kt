/*
 * Every kind reuses the same three constructor fields with a different meaning. Each branch of
 * emit casts them to what it expects, so building an instance with fields that do not fit its kind
 * fails on the first value. The secondary constructor is the typed way to build kind 1.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector shared by several flow operators:
 * kind 0 drops values equivalent to the previous one, kind 1 drops values while
 * the predicate holds, any other kind stores the value and forwards it.
 */
class FlowOperator(
    private val state: Any?,
    private val predicate: Any?,
    private val downstream: Any?,
    private val kind: Byte,
) : FlowCollector<Any?> {

    constructor(
        state: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean,
    ) : this(state, predicate, downstream, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val previous = predicate as Ref.ObjectRef<Any?>
                val distinct = state as DistinctFlow
                val key = previous.element
                // FlowSentinel.NULL marks that nothing has been forwarded yet, so the first value
                // always passes. For example, 1, 1, 2 forwards 1 and 2.
                if (key === FlowSentinel.NULL || !distinct.areEquivalent(key, value)) {
                    previous.element = value
                    (downstream as FlowCollector<Any?>).emit(value)
                }
            }
            1 -> {
                val collector = downstream as FlowCollector<Any?>
                val matched = state as Ref.BooleanRef
                // The flag only ever turns true. Once a value fails the predicate, every later
                // value is forwarded untested. With the predicate x < 3, the values 1, 2, 5, 1
                // forward 5 and 1.
                if (matched.element) {
                    collector.emit(value)
                    return
                }
                if (!(predicate as suspend (Any?) -> Boolean)(value)) {
                    matched.element = true
                    collector.emit(value)
                }
            }
            else -> {
                // The registry entry is written before publishing, so anything reacting to the
                // published update already sees it stored.
                val update = value as ItemState
                (state as ItemStateRegistry).states[predicate as ItemKey] = update
                (downstream as StateForwarder).sink.publish(update)
            }
        }
    }
}
