/*
 * Keeps the suspended progress of RemoteReactionService.getAllReactions: the L$ fields and label
 * hold its state, and u() stores the resumed value, sets label's sign bit and re-enters that
 * method with null arguments and itself.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.Continuation;

public final class AdminContinuation extends vh1 {
    public MisskeyNote L$0;
    public List L$1;
    public Set L$2;
    public int label;
    public Object result;
    public final RemoteReactionService service;
    public AdminContinuation(RemoteReactionService service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }
    @Override
    public final Object u(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.service.getAllReactions(null, this);
    }
}
