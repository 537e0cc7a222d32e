package unnamed;

import kotlin.coroutines.Continuation;

/**
 * State holder that lets the collector's emit suspend and later resume where it stopped.
 */
public final class ForwardContinuationV2 extends vh1 {
    public Object result;
    public int label;
    public EmitCollector function;
    public final SetEmitCollector collector;

    public ForwardContinuationV2(SetEmitCollector setEmitCollector, Continuation completion) {
        super(completion);
        this.collector = setEmitCollector;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so emit reuses this continuation instead of creating a
        // new one.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
