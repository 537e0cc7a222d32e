/*
 * Holds the suspended state of Loader.fetchNoteWithAccount: L$0 keeps a saved mapper, result
 * receives the resumed value and label records the resume point.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ReadContinuation
extends ContinuationImpl {
    public EntityMapper L$0;
    public Object result;
    public int label;
    public final Loader this$0;

    public ReadContinuation(Loader aLoader, Continuation aResultSource) {
        super(aResultSource);
        this$0 = aLoader;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // The sign bit marks a resumption, so the call continues from the saved state.
        label |= 0x80000000;
        return this$0.fetchNoteWithAccount(null, null, this);
    }
}
