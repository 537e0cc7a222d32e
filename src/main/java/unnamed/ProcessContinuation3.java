/*
 * Continuation frame for Processor.process: on resume it saves the result, flags the label and
 * calls process again with itself, so the method continues from this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ProcessContinuation3 extends vh1 {
    public Object result;
    public int label;
    public final Processor owner;

    public ProcessContinuation3(Processor processor, Continuation resultSource) {
        super(resultSource);
        this.owner = processor;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
