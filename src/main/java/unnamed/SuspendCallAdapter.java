package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Runs a service method as a Kotlin suspend call. functionProvider builds a DeferredCall for the
 * scope, and the continuation is taken from the last argument. isSuspendingInvoke chooses between
 * ChannelFlows.awaitResult and awaitCallback.
 */
public final class SuspendCallAdapter extends CallAdapterBase {
    public final FunctionProvider functionProvider;
    public final boolean isSuspendingInvoke;

    public SuspendCallAdapter(ServiceMethodInfo serviceMethodInfo, HttpCallFactory httpCallFactory, Transformer2 transformer2, FunctionProvider functionProvider, boolean z) {
        super(serviceMethodInfo, httpCallFactory, transformer2);
        this.functionProvider = functionProvider;
        this.isSuspendingInvoke = z;
    }

    @Override // unnamed.CallAdapterBase
    public final Object invoke(ScopeContext scopeContext, Object[] objArr) {
        DeferredCall deferredCall = (DeferredCall) this.functionProvider.provide(scopeContext);
        // Under the suspend calling convention the continuation is the final argument; an empty
        // array throws ArrayIndexOutOfBoundsException.
        Continuation continuation = (Continuation) objArr[objArr.length - 1];
        try {
            if (this.isSuspendingInvoke) {
                // Acts as a null check on the call before awaitResult.
                deferredCall.getClass();
                return ChannelFlows.awaitResult(deferredCall, continuation);
            }
            return ChannelFlows.awaitCallback(deferredCall, continuation);
        } catch (VirtualMachineError | ThreadDeath | LinkageError e) {
            // Fatal JVM errors are rethrown at once instead of being passed to the coroutine.
            throw e;
        } catch (Throwable th) {
            // Any other failure is delivered to the continuation, and COROUTINE_SUSPENDED is
            // returned so the caller picks up the exception on resumption.
            ChannelFlows.resumeWithException(th, continuation);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
