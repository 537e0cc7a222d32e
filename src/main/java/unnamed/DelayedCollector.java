package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

/**
 * Passes every upstream value through DropCollector, built with count and a fresh counter, before it reaches
 * collector.
 */
public final class DelayedCollector implements CollectableFlow {

    public final CollectableFlow upstream;

    public final int count;

    public DelayedCollector(CollectableFlow upstream, int count) {
        this.upstream = upstream;
        this.count = count;
    }

    @Override
    public final Object b(EmitCollector collector, Continuation continuation) {
        Ref.IntRef counter = new Ref.IntRef();
        int count = this.count;
        DropCollector emitter = new DropCollector(counter, count, collector);
        Object result = this.upstream.b(emitter, continuation);
        // A suspension marker is passed through unchanged; a completed collection returns KotlinUnit.a.
        return result == CoroutineSuspendedMarker.COROUTINE_SUSPENDED ? result : KotlinUnit.a;
    }
}
