package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** kotlinx.coroutines' Flow, as the code here implements it: collect into the collector EmitCollector. */
public interface SuspendBlock extends Flow<Object> {
    Object collect(EmitCollector collector, Continuation continuation);

    @Override
    default Object collect(FlowCollector collector, Continuation continuation) {
        return collect(collector instanceof EmitCollector ? (EmitCollector) collector : (EmitCollector) collector::emit, continuation);
    }
}
