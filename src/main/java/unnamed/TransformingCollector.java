package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The collector of a TransformedFlow's upstream (kind 0): passes a value on to the downstream
 * collector unless the flow's comparison (its transform) calls it equivalent to the last value
 * passed on, which previous holds (NULL_STATE before the first).
 */
public final class TransformingCollector implements EmitCollector {
    public final TransformedFlow flow;
    public final CursorRef previous;
    public final EmitCollector downstream;
    public final byte kind;

    public TransformingCollector(TransformedFlow flow, CursorRef previous, EmitCollector downstream, byte kind) {
        this.flow = flow;
        this.previous = previous;
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public final Object i(Object value, Continuation continuation) {
        if (kind != 0) {
            throw new IllegalArgumentException("TransformingCollector kind " + kind);
        }
        Object last = previous.value;
        if (last == SentinelStates.NULL_STATE || !Boolean.TRUE.equals(flow.transform.invoke(last, value))) {
            previous.value = value;
            return downstream.i(value, continuation);
        }
        return KotlinUnit.a;
    }
}
