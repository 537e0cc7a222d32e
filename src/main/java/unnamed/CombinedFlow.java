/*
 * Builds one combined flow from first and second in the constructor, and sends both collect
 * overloads to it. Each collect call therefore starts its own collection of both source flows.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/** kotlinx.coroutines' combine(first, second, transform) as a flow of its own. */
public final class CombinedFlow implements SuspendBlock {
    private final Flow combined;

    public CombinedFlow(Flow first, Flow second, Function3 transform) {
        this.combined = FlowKt.combine(first, second, transform);
    }

    @Override
    public Object collect(EmitCollector collector, Continuation continuation) {
        // EmitCollector must be a FlowCollector for this call to compile, so both overloads end in
        // the same collect.
        return combined.collect(collector, continuation);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return combined.collect(collector, continuation);
    }
}
