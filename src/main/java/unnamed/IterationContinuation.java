/*
 * Keeps the collection, iterator, current key and value, step label and latest result of
 * Loader.resolveIds across suspensions, so its loop can continue where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;

public final class IterationContinuation extends ContinuationImpl {
    public Collection collection;
    public Iterator iterator;
    public String key;
    public String value;
    public Object result;
    public int label;
    public final Loader this$0;

    public IterationContinuation(Loader loader, Continuation completion) {
        super(completion);
        this.this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks re-entry, so resolveIds resumes from the state saved here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveIds(null, this);
    }
}
