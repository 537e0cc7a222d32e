package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** kotlinx.coroutines' Flow, as the code here implements it: collect into the collector dr2. */
public interface SuspendBlock extends Flow<Object> {
    Object collect(dr2 collector, Continuation continuation);

    @Override
    default Object collect(FlowCollector collector, Continuation continuation) {
        return collect(collector instanceof dr2 ? (dr2) collector : (dr2) collector::emit, continuation);
    }
}
