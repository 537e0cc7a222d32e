/*
 * Four-argument suspend lambda that combines an edit state, a restriction form, a set and a flag
 * into a SubscriptionResult. invokeWithArgs copies the arguments into a fresh instance and runs
 * invokeSuspend at once. invokeSuspend builds the result without suspending.
 */
package unnamed;

import java.util.Set;
import kotlin.coroutines.Continuation;

public final class SubscriptionSuspendLambda extends ArityFunctionBase implements FourArgSuspendFunction {
    public EditState editState;
    public RestrictionForm snapshot;
    public Set values;
    public boolean flag;

    public SubscriptionSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeWithArgs(Object first, Object second, Object third, Object fourth, Continuation completion) {
        EditState state = (EditState) first;
        RestrictionForm settings = (RestrictionForm) second;
        Set set = (Set) third;
        // Unboxing throws NullPointerException if fourth is null.
        boolean enabled = ((Boolean) fourth).booleanValue();
        SubscriptionSuspendLambda lambda = new SubscriptionSuspendLambda(5, completion);
        lambda.editState = state;
        lambda.snapshot = settings;
        lambda.values = set;
        lambda.flag = enabled;
        return lambda.invokeSuspend(UnitObject.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        EditState state = this.editState;
        RestrictionForm settings = this.snapshot;
        Set set = this.values;
        boolean enabled = this.flag;
        // Rethrows if result is a failure; the UnitObject passed by invokeWithArgs goes through.
        CommonUtils3.throwIfFailure(result);
        return new SubscriptionResult(state, settings, set, enabled);
    }
}
