/*
 * Holds the state of a suspended ResultCache.load call, including a tag string and a tag set. On
 * resumption it stores the result, sets label's top bit and re-enters load with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class SetStateContinuation extends ContinuationImpl {
    public String tag;
    public Object result;
    public int label;
    public Set tags;
    public final ResultCache outer;

    public SetStateContinuation(ResultCache cache, Continuation completion) {
        super(completion);
        this.outer = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.load(null, 0L, null, this);
    }
}
