/*
 * A restartable state machine behind a sequence builder. Its label records where the last yield
 * left off, so each call to invokeSuspend continues from that point instead of starting over.
 * create copies the captured view into a fresh instance that holds the sequence scope, and combine
 * builds that instance and starts it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.SequenceScope;

/**
 * The block of AndroidCompat.createViewFlow's sequence: it yields the view, then, for a ViewGroup,
 * its descendants depth first (ViewTreeIterator over its children), each view before its own.
 */
public final class ViewChildrenCoroutine extends ContinuationLambda implements BinaryOperation {
    public final View view;
    public Object scope;
    public int label;

    public ViewChildrenCoroutine(View view, Continuation completion) {
        super(2, completion);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ViewChildrenCoroutine coroutine = new ViewChildrenCoroutine(this.view, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object combine(Object scope, Object continuation) {
        return ((ViewChildrenCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        SequenceScope scope = (SequenceScope) this.scope;
        // Label 0 is the first run, 1 resumes after the view was yielded, and 2 resumes after all
        // descendants were yielded; any other label means a resume came before the start.
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before yielding, so the resume lands in case 1 and does not
                // yield the view a second time.
                this.label = 1;
                if (scope.yield(this.view, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (this.view instanceof ViewGroup) {
            this.label = 2;
            // With label 2, a resume after the descendants ends the sequence; a plain View ends
            // right after itself.
            if (scope.yieldAll(new ViewTreeIterator(new ArrayIterator(this.view, (byte) 2)), this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
