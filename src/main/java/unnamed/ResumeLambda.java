/*
 * Three-argument suspend lambda body that ignores its first two arguments and runs with the
 * continuation passed third.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;

public final class ResumeLambda extends ArityFunctionBase implements Function3<Object, Object, Object, Object> {
    public ResumeLambda(ModelHolder modelHolder, Continuation resultSource) {
        super(3, resultSource);
        this.owner = modelHolder;
    }

    @Override // unnamed.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call builds a new instance bound to the third argument as its continuation.
        ResumeLambda modelInstantiateCompletion = new ResumeLambda(this.owner, (Continuation) obj3);
        UnitObject unitObject = UnitObject.instance;
        modelInstantiateCompletion.invokeSuspend(unitObject);
        return unitObject;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result that is passed in; otherwise the body does nothing and yields
        // Unit.
        CommonUtils3.throwIfFailure(obj);
        return UnitObject.instance;
    }

    public final ModelHolder owner;
}
