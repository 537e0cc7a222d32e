package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** kotlinx.coroutines' flow operators under the names their callers use. */
public final class FlowOps {
    private FlowOps() {
    }

    /** The flow's collect as a function of the collector and the continuation (flow::collect). */
    public static Function2 adapt(Flow flow) {
        return (collector, continuation) -> flow.collect((FlowCollector) collector, (Continuation) continuation);
    }

    /** flow.flowOn(context): the upstream runs in the context (a dispatcher). */
    public static Flow onDispatcher(Flow flow, CoroutineContext context) {
        return FlowKt.flowOn(flow, context);
    }
}
