/*
 * Base for coroutine lambdas that report a fixed arity through FunctionBase, set at construction
 * and returned by getArity, with a create overload taking its arguments swapped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;

public abstract class ArityFunctionBase extends vh1 implements FunctionBase<Object> {

    public ArityFunctionBase(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    /** Kotlin's create with its two arguments the other way round, as these lambdas write it. */
    public Continuation create(Continuation completion, Object value) {
        return create(value, completion);
    }

    @Override
    public final String toString() {
        // With a completion attached the superclass text is used; otherwise the lambda itself is
        // rendered through LambdaRenderer.
        if (this.getCompletion() != null) return super.toString();
        UnqualifiedClassReference.INSTANCE.getClass();
        return LambdaRenderer.render(this);
    }

    private final int arity;
}
