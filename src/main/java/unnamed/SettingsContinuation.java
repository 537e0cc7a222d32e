/*
 * Holds the state of a suspended SearchResolver.searchAll call. Besides result and label, it keeps
 * the counters, lists and strings that searchAll needs across suspensions. invokeSuspend sets the
 * top bit of label and passes this object back, with null for all five other arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

// Continuation state of the suspending search call.
public final class SettingsContinuation extends ContinuationImpl {
    public int label, pageIndex, pageCount;
    public List items, pageItems;
    public String nextToken, nextCursor;
    public Object result;
    public final SearchResolver owner;

    public SettingsContinuation(SearchResolver owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.searchAll(null, null, null, null, null, this);
    }
}
