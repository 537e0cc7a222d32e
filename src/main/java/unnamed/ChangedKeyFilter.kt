/*
 * Turns a stream of int arrays into sets of changed keys, keeping the last array in the shared
 * holder so that each new array is compared with the one before it.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ChangedKeyFilter internal constructor(
    private val holder: Ref.ObjectRef<Any?>,
    private val flag: Boolean,
    private val delegate: FlowCollector<Set<String>>,
    private val keys: Array<String>,
    private val indexes: IntArray
) : FlowCollector<IntArray> {

    // Emits the keys whose version changed since the previous value; on the first value,
    // emits all keys if requested.
    override suspend fun emit(value: IntArray) {
        // A null holder means this is the first value, so there is nothing to compare against.
        if (holder.element == null) {
            if (flag) {
                delegate.emit(keys.toSet())
            }
        } else {
            val changedKeys = ArrayList<String>()
            keys.forEachIndexed { i, key ->
                val previous = checkNotNull(holder.element) as IntArray
                // Each key reads its own slot through indexes. For example, if indexes[0] is 3,
                // key 0 is reported when previous[3] differs from value[3].
                val index = indexes[i]
                if (previous[index] != value[index]) {
                    changedKeys.add(key)
                }
            }
            if (!changedKeys.isEmpty()) {
                delegate.emit(changedKeys.toSet())
            }
        }
        // This is stored after the comparison, even when nothing was emitted, so the next call
        // diffs against this value.
        holder.element = value
    }
}
