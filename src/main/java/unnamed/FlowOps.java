package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** kotlinx.coroutines' flow operators under the names their callers use. */
public final class FlowOps {
    private FlowOps() {
    }

    /** flow.flowOn(context): the upstream runs in the context (a dispatcher). */
    public static Flow onDispatcher(Flow flow, CoroutineContext context) {
        return FlowKt.flowOn(flow, context);
    }
}
