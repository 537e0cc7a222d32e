/*
 * Saved state for a suspended TranslationManager.requestLibreTranslate call. On resumption it
 * records the result, sets the sign bit of label and re-enters the method with null arguments and
 * itself, while savedText holds text across the suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateContinuation3 extends ContinuationImpl {
    public String savedText;
    public Object result;
    public int label;

    public SuspendStateContinuation3(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TranslationManager.requestLibreTranslate(null, null, null, null, null, this);
    }
}
