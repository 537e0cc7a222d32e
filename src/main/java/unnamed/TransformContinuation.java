/*
 * Keeps the suspended state of StatusInteractionRepository.unpin, with fields for its saved step
 * and values.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TransformContinuation
        extends ContinuationImpl {

    public final StatusInteractionRepository owner;

    public int label;

    public Object value;

    public MastodonClient collector;

    public String key;

    public TransformContinuation(StatusInteractionRepository repo, Continuation continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.value = arg;
        // The sign bit on label marks a resumption when unpin is called again with this
        // continuation and a null argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.unpin(null, this);
    }
}
