/*
 * Static wrappers over kotlinx.coroutines' StateFlow helpers, so Java callers can get a read-only
 * view of a mutable state flow or turn a flow into a state flow.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/** kotlinx.coroutines' asStateFlow and stateIn. */
public final class FlowUtils {
    /**
     * Not instantiable; every member is static.
     */
    private FlowUtils() {
    }

    /** MutableStateFlow.asStateFlow(): the read-only view. */
    public static StateFlow asReadOnly(MutableStateFlow flow) {
        return FlowKt.asStateFlow(flow);
    }

    /** The same as asReadOnly. */
    public static StateFlow readOnly(MutableStateFlow flow) {
        return FlowKt.asStateFlow(flow);
    }

    /** stateIn(scope, started, initialValue). */
    public static StateFlow stateIn(Flow flow, CoroutineScope scope, SharingStarted started, Object initialValue) {
        // The returned flow holds initialValue until the source flow emits, and scope bounds how
        // long the sharing runs.
        return FlowKt.stateIn(flow, scope, started, initialValue);
    }
}
