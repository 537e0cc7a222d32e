package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;

import java.util.concurrent.CancellationException;

public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    /**
     * Awaits source's value. A failure that isRecoverable accepts goes to onFailure, whose value
     * takes the failed one's place; a null from it, or a failure not accepted, is thrown on.
     * Cancellation, and a failure that comes after the await suspended, are thrown on.
     */
    /**
     * Runs block (a suspend block on a CoroutineScope, as Kotlin compiles one: a Function2 taking the
     * scope and the continuation) in context, as withContext does, and gives its result.
     */
    public static Object runIn(CoroutineContext context, Object block, Continuation continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }

    public static Object awaitResult(Deferred source, Function1 isRecoverable, Function2 onFailure, Continuation continuation) {
        AwaitResultContinuation frame;
        if (continuation instanceof AwaitResultContinuation
                && (((AwaitResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (AwaitResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new AwaitResultContinuation(continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object value;
        switch (frame.label) {
            case 0:
                frame.label = 1;
                try {
                    value = source.await(frame);
                    if (value == suspended) {
                        return suspended;
                    }
                    return value;
                } catch (CancellationException e) {
                    throw e;
                } catch (Throwable t) {
                    return recover(t, isRecoverable, onFailure, frame);
                }
            case 1:
                // The await resumed; the caller's handlers are not kept across the wait, so a
                // failure it carries is thrown on.
                kotlin.ResultKt.throwOnFailure(frame.result);
                return frame.result;
            case 2:
                kotlin.ResultKt.throwOnFailure(frame.result);
                value = frame.result;
                if (value == null) {
                    rethrow(frame.L$0);
                }
                return value;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    private static Object recover(Throwable t, Function1 isRecoverable, Function2 onFailure, AwaitResultContinuation frame) {
        if (!Boolean.TRUE.equals(isRecoverable.invoke(t))) {
            rethrow(t);
        }
        frame.L$0 = t;
        frame.label = 2;
        Object value = onFailure.invoke(t, frame);
        if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return value;
        }
        if (value == null) {
            rethrow(t);
        }
        return value;
    }

    private static void rethrow(Throwable t) {
        kotlin.ResultKt.throwOnFailure(kotlin.ResultKt.createFailure(t));
    }
}
