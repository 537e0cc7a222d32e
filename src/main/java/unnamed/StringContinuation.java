/*
 * Suspended state of lookupByEmail: two saved strings, the resume flags and the value delivered on
 * resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringContinuation extends ContinuationImpl {
    public int labelFlags;
    public String firstArg;
    public String secondArg;
    public Object value;

    public StringContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks a resume, so lookupByEmail continues from this frame.
        this.labelFlags |= Integer.MIN_VALUE;
        return ErrorMappingKt.lookupByEmail(null, null, null, this);
    }
}
