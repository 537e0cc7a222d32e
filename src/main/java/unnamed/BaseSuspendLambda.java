package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Base of the suspend lambdas: kotlin's SuspendLambda, with the body of invokeSuspend in u and
 * create(value, completion) in q(completion, value).
 */
public abstract class BaseSuspendLambda extends KotlinSuspendLambda {
    public BaseSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public Continuation q(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return q(completion, value);
    }
}
