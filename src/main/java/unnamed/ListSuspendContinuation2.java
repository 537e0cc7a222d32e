/*
 * Resumption state for RemoteReactionService.getReactionAccounts. invokeSuspend stores the resumed
 * value, ORs Integer.MIN_VALUE into label, and calls getReactionAccounts again with null for both
 * leading arguments and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class ListSuspendContinuation2 extends ContinuationImpl {
    public List items;
    public MastodonClient repository;
    public Object result;

    public int label;
    public final RemoteReactionService owner;

    public ListSuspendContinuation2(RemoteReactionService owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.getReactionAccounts(null, null, this);
    }
}
