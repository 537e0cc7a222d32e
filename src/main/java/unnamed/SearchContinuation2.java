/*
 * Holds the suspended state of QueryHandler.search: the query, the resumed value and label.
 * invokeSuspend records the value, sets the sign bit of label as the resume flag, and calls search
 * again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation2 extends ContinuationImpl {
    public final QueryHandler owner;
    public String query;
    public Object value;
    public int label;

    public SearchContinuation2(QueryHandler queryHandler, Continuation continuation2) {
        super(continuation2);
        this.owner = queryHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return this.owner.search(null, this);
    }
}
