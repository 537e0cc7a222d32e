/*
 * Holds the state of a suspended ScheduledNoteRepository.getScheduledNotes call: list and label
 * keep its data and resume point. invokeSuspend records the result, sets label's sign bit and
 * re-enters getScheduledNotes with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class ListSuspendContinuation extends ContinuationImpl {

    public final ScheduledNoteRepository owner;
    public Object result;
    public int label;
    public List list;

    public ListSuspendContinuation(ScheduledNoteRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.getScheduledNotes(null, null, this);
    }
}
