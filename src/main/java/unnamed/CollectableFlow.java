/*
 * Lets this flow be collected through b: collect passes an EmitCollector on as is and wraps any
 * other FlowCollector in a lambda calling its emit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** kotlinx.coroutines' Flow, its collect under the name b. */
public interface CollectableFlow extends Flow<Object> {
    Object b(EmitCollector collector, Continuation continuation);

    @Override
    default Object collect(FlowCollector collector, Continuation continuation) {
        return b(collector instanceof EmitCollector ? (EmitCollector) collector : collector::emit, continuation);
    }
}
