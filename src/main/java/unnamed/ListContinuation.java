/*
 * Suspension frame for BookmarkRepository.fetchItems; list keeps a List across suspensions.
 * invokeSuspend stores the resumed value, sets the top bit of label and calls fetchItems again
 * with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class ListContinuation extends ContinuationImpl {
    public List list;
    public Object result;
    public int label;
    public final BookmarkRepository owner;

    public ListContinuation(BookmarkRepository bookmarkRepository, Continuation resultSource) {
        super(resultSource);
        this.owner = bookmarkRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchItems(null, this);
    }
}
