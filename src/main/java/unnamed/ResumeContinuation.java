/*
 * Continuation for a suspending execute call on a PostRepository. It keeps the result and label,
 * and on resumption calls execute again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public final PostRepository owner;
    public Object result;
    public int label;

    public ResumeContinuation(PostRepository postRepository, Continuation continuation) {
        super(continuation);
        this.owner = postRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits still name the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
