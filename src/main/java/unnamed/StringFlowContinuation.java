/*
 * Carries id for StatusInteractionRepository.unmuteConversation across a suspension. invokeSuspend
 * stores the result, sets the sign bit of state to mark a resumption, and reenters
 * unmuteConversation with a null argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StringFlowContinuation extends ContinuationImpl {

    public String id;
    public Object result;
    public int state;
    public final StatusInteractionRepository repository;

    public StringFlowContinuation(final StatusInteractionRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object continuation) {
        this.result = continuation;
        this.state |= Integer.MIN_VALUE;
        final StatusInteractionRepository repository = this.repository;
        return repository.unmuteConversation(null, this);
    }
}
