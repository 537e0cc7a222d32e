/*
 * A four-argument suspend callback that ignores its values: it checks that the first two are
 * Booleans and casts the other two. It then builds a fresh instance on the given continuation and
 * runs its body at once. That body only passes the incoming result to the failure check and
 * returns unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class BooleanSuspendLambda extends ArityFunctionBase implements FourArgSuspendFunction {
    @Override // unnamed.FourArgSuspendFunction
    public final Object invokeWithArgs(Object obj, Object obj2, Object obj3, Object obj4, Continuation continuation) {
        ((Boolean) obj).getClass();
        ((Boolean) obj2).getClass();
        ListFailure listFailure = (ListFailure) obj3;
        FederationState federationState = (FederationState) obj4;
        // An arity of 5 covers the four arguments plus the continuation.
        BooleanSuspendLambda booleanSuspendLambda = new BooleanSuspendLambda(5, continuation);
        UnitObject unitObject = UnitObject.instance;
        booleanSuspendLambda.invokeSuspend(unitObject);
        return unitObject;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CommonUtils3.throwIfFailure(obj);
        return UnitObject.instance;
    }

    public BooleanSuspendLambda(int i, Continuation resultSource) {
        super(i, resultSource);
    }
}
