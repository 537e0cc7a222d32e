/*
 * Keeps the suspended state of Loader.fetchNote. On resume it stores the result, sets the sign bit
 * of label and calls fetchNote again with itself and null arguments, so that method continues from
 * its saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class InvokeContinuation extends ContinuationImpl {

    public final Loader owner;

    public int label;
    public Object input;
    public EntityMapper target;

    public InvokeContinuation(Loader loader, Continuation continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object dataTransform) {
        this.input = dataTransform;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchNote(null, null, this);
    }
}
