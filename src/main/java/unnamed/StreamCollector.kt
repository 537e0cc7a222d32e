/*
 * Collects a flow in one of two ways chosen by key: key 0 uses a TransformingCollector with a
 * fresh CursorRef, and any other key goes through collectWith with a SuspendFunction6.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class StreamCollector(
    private val value: Flow<Any?>,
    private val block: Function3<*, *, *, *>,
    private val key: Byte,
) {
    suspend operator fun invoke(payload: Any?) {
        // key picks one of the two handlers sharing this class
        if (key == 0.toByte()) {
            val ref = CursorRef()
            ref.value = Markers.NONE
            // payload must be a DelegatingHandler2 here, and an EventSink in the other branch, or
            // the cast throws ClassCastException.
            value.collect(TransformingCollector(ref, block, payload as DelegatingHandler2, 1.toByte()))
        } else {
            collectWith(
                value,
                SuspendFunction6(19.toByte(), null, block, AccessEventHandler(payload as EventSink)),
            )
        }
    }
}
