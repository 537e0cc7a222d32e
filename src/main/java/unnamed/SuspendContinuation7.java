/*
 * Holds the suspended state of StatusInteractionRepository.vote: a saved string and object, result
 * for the value it is resumed with, and label for the point to continue from.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation7
extends ContinuationImpl {
    public String L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final StatusInteractionRepository this$0;

    public SuspendContinuation7(StatusInteractionRepository aStatusInteractionRepository, Continuation aResultSource) {
        super(aResultSource);
        this$0 = aStatusInteractionRepository;
    }

    @Override
    public final Object invokeSuspend(Object anObject) {
        result = anObject;
        // The sign bit marks this frame as being resumed, so vote continues from the saved label.
        label |= 0x80000000;
        return this$0.vote(null, null, this);
    }
}
