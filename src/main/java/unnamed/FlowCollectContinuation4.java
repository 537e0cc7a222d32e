/*
 * Saves the locals of a suspended PostRepository.handleResult call so that it can continue where
 * it stopped. invokeSuspend stores the resumed value and sets the sign bit of label, which tells
 * handleResult this is a resumption, then re-enters it with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class FlowCollectContinuation4 extends ContinuationImpl {
    public PagedSource accumulator;
    public int index;
    public int size;
    public PagedSource map;
    public Iterator iterator;
    public fz2 transform;
    public ApiService collector;
    public Object result;
    public final PostRepository owner;
    public int label;

    public FlowCollectContinuation4(PostRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.handleResult(null, null, null, this);
    }
}
