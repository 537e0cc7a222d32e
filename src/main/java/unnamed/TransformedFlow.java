package unnamed;

import kotlin.coroutines.Continuation;

public final class TransformedFlow implements SuspendBlock {
    public final SuspendBlock upstream;
    public final TwoArgFunction transform;

    public TransformedFlow(SuspendBlock upstream, TwoArgFunction transform) {
        super();
        this.upstream = upstream;
        this.transform = transform;
    }

    /**
     * Each collect starts a fresh CursorRef seeded with NULL_STATE, so nothing carries over
     * between collections. Any result other than the suspension marker becomes KotlinUnit.a.
     */
    @Override
    public final Object collect(EmitCollector collector, Continuation continuation) {
        CursorRef previous = new CursorRef();
        previous.value = SentinelStates.NULL_STATE;
        TransformingCollector transformingCollector = new TransformingCollector(this, previous, collector, (byte) 0);
        Object result = upstream.collect(transformingCollector, continuation);
        return result == CoroutineSuspendedMarker.COROUTINE_SUSPENDED ? result : KotlinUnit.a;
    }


}
