/*
 * Wraps an upstream flow so that collecting it collects the upstream through a
 * ChainedSuspendOperator built from the downstream collector and the transform. Kind 0 gives the
 * operator variant 0 and every other kind gives variant 1. A suspended result is passed back as
 * is; any other result becomes the unit value.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CollectorAdapter implements CollectableFlow {

    public final CollectableFlow upstream;
    public final BinaryOperation transform;

    public CollectorAdapter(CollectableFlow upstream, BinaryOperation transform, byte kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public Object collect(EmitCollector collector, Continuation continuation) {
        switch (this.kind) {
            default: {
                Object obj = this.upstream.collect(new ChainedSuspendOperator(collector, this.transform, (byte)1), continuation);
                return obj == CoroutineState.COROUTINE_SUSPENDED ? obj : UnitObject.instance;
            }
            case 0: {
                Object obj = this.upstream.collect(new ChainedSuspendOperator(collector, this.transform, (byte)0), continuation);
                return obj == CoroutineState.COROUTINE_SUSPENDED ? obj : UnitObject.instance;
            }
        }
    }

    public final byte kind;
}
