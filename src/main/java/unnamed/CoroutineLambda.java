package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Base of the suspend lambdas that write create(value, completion) as create(completion, value):
 * kotlin's SuspendLambda (as BaseSuspendLambda, under the other form of create).
 */
public abstract class CoroutineLambda extends KotlinSuspendLambda {
    public CoroutineLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
