/*
 * A two-argument suspend lambda over a CompletionCallback. combine builds a fresh instance for the
 * given continuation and runs it at once with Unit. invokeSuspend then passes the resumed value to
 * CommonUtils3.throwIfFailure and, if that returns, completes the callback with null. Modes 0 and
 * 1 run the same steps; the mode only decides the mode of the copy.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendCallbackLambda extends ArityFunctionBase implements BinaryOperation {
    public final byte mode;
    public final CompletionCallback callback;

    public SuspendCallbackLambda(CompletionCallback completionCallback, Continuation resultSource, byte b) {
        // Arity 2 matches the PolicyProvider and continuation that combine receives.
        super(2, resultSource);
        this.mode = b;
        this.callback = completionCallback;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        UnitObject unitObject = UnitObject.instance;
        switch (mode) {
            case 0:
                PolicyProvider policyProvider = (PolicyProvider) obj;
                Continuation resultSource = (Continuation) obj2;
                ((SuspendCallbackLambda) create(resultSource, policyProvider)).invokeSuspend(unitObject);
                return unitObject;
            default:
                PolicyProvider policyProvider2 = (PolicyProvider) obj;
                Continuation resultSource2 = (Continuation) obj2;
                ((SuspendCallbackLambda) create(resultSource2, policyProvider2)).invokeSuspend(unitObject);
                return unitObject;
        }
    }

    /**
     * The object argument is not stored: the copy carries only the callback, this mode and the new
     * continuation.
     */
    public final Continuation create(Continuation resultSource, Object obj) {
        CompletionCallback completionCallback = callback;
        switch (mode) {
            case 0:
                return new SuspendCallbackLambda(completionCallback, resultSource, (byte) 0);
            default:
                return new SuspendCallbackLambda(completionCallback, resultSource, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Each path returns Unit, so every call finishes without suspending.
        UnitObject unitObject = UnitObject.instance;
        CompletionCallback completionCallback = callback;
        switch (mode) {
            case 0:
                CommonUtils3.throwIfFailure(obj);
                completionCallback.complete(null);
                return unitObject;
            default:
                CommonUtils3.throwIfFailure(obj);
                completionCallback.complete(null);
                return unitObject;
        }
    }
}
