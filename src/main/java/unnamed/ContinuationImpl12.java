/*
 * Holds the resume state of a suspended CacheFiles.fetchPage call. On resume it stores the
 * incoming result, sets the top bit of label and calls fetchPage again, passing null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationImpl12 extends ContinuationImpl {
    public int state;
    public Object result;
    public int label;
    public final CacheFiles owner;

    public ContinuationImpl12(CacheFiles file, Continuation continuation) {
        super(continuation);
        this.owner = file;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPage(null, this);
    }
}
