/*
 * Continuation for TranslationManager.ensureTargetLanguage, with state keeping a LanguageResult
 * across the suspension. invokeSuspend records the result, flags label with the sign bit and
 * re-enters ensureTargetLanguage with this continuation in place of its arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation2 extends ContinuationImpl {
    public LanguageResult state;
    public Object result;
    public int label;
    public final TranslationManager owner;

    public SuspendingCallContinuation2(TranslationManager vl, Continuation vh) {
        super(vh);
        this.owner = vl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureTargetLanguage(null, null, null, null, this);
    }
}
