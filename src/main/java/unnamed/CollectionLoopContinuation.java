package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.Continuation;

/**
 * Resume state for processEntries, keeping the loop's collection, iterator and map across
 * suspensions.
 */
public final class CollectionLoopContinuation extends ContinuationImpl {
    public Collection collection;
    public Iterator iterator;
    public Map map;
    public int I$0;
    public Object result;
    public int label;
    public final MultiRoleHolder this$0;

    public CollectionLoopContinuation(MultiRoleHolder holder, Continuation completion) {
        super(completion);
        this.this$0 = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit flags a resumed call rather than a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getListAccounts(null, 0, this);
    }
}
