/*
 * Forwards each value it is given to a downstream FlowCollector through one of three coroutine
 * state machines, chosen by tag. Tag 2 drops null values, and every other tag forwards all values.
 * Each machine keeps its progress in its own continuation class. Setting the top bit of that
 * frame's label marks a frame coming back after a suspension, so a resumed call reuses the frame
 * instead of starting again.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that hands each value on to the wrapped collector; tag picks the step that does it.
 * Each step suspends once, on the downstream emit, and resumes through its own frame.
 */
public final class SwitchingSuspendInvoker implements EmitCollector {
    public final FlowCollector collector;
    public final byte tag;

    public SwitchingSuspendInvoker(FlowCollector collector, byte tag) {
        this.collector = collector;
        this.tag = tag;
    }

    /**
     * EmitCollector's entry point: tag 1 and the default branch behave alike and differ only in
     * the continuation class they keep.
     */
    @Override
    public final Object i(Object value, Continuation continuation) {
        switch (this.tag) {
            case 1:
                return runStep(value, continuation);
            case 2:
                return invoke(value, continuation);
            default:
                return run(value, continuation);
        }
    }

    public final Object runStep(Object value, Continuation continuation) {
        SuspendStateContinuation2 frame;
        // A frame of this class with the sign bit set is this step's own frame resuming.
        // Subtracting MIN_VALUE restores its label: 0x80000001 becomes 1. Any other continuation
        // is the caller's, so a new frame wraps it.
        if (continuation instanceof SuspendStateContinuation2
                && (((SuspendStateContinuation2) continuation).labelBits & Integer.MIN_VALUE) != 0) {
            frame = (SuspendStateContinuation2) continuation;
            frame.labelBits -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendStateContinuation2(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Label 0 is the first pass. The label becomes 1 before emit, so if emit suspends, the
        // resumed call takes the label-1 branch. That branch only rethrows a failure carried in
        // the result and then returns Unit.
        if (frame.labelBits == 0) {
            ResultKt.throwOnFailure(frame.result);
            frame.labelBits = 1;
            if (this.collector.emit(value, frame) == suspended) {
                return suspended;
            }
        } else if (frame.labelBits == 1) {
            ResultKt.throwOnFailure(frame.result);
        } else {
            // Any other label is a state this step never sets.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /** Hands on only the values that are not null (the view models' flows that start out null). */
    public final Object invoke(Object value, Continuation continuation) {
        // The null filter applies only to fresh calls. A resuming call arrives with its own
        // flagged frame and must not be dropped here, or the suspended emit would never complete.
        if (value == null && !(continuation instanceof SuspendWrapper && (((SuspendWrapper) continuation).state & Integer.MIN_VALUE) != 0)) {
            return Unit.INSTANCE;
        }
        SuspendWrapper frame;
        if (continuation instanceof SuspendWrapper
                && (((SuspendWrapper) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SuspendWrapper) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendWrapper(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (frame.state == 0) {
            ResultKt.throwOnFailure(frame.result);
            frame.state = 1;
            if (this.collector.emit(value, frame) == suspended) {
                return suspended;
            }
        } else if (frame.state == 1) {
            ResultKt.throwOnFailure(frame.result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /**
     * The same two-state machine as runStep, with VgContinuation as its frame. It serves every tag
     * other than 1 and 2.
     */
    public final Object run(Object value, Continuation continuation) {
        VgContinuation frame;
        if (continuation instanceof VgContinuation
                && (((VgContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (VgContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new VgContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (frame.label == 0) {
            ResultKt.throwOnFailure(frame.result);
            frame.label = 1;
            if (this.collector.emit(value, frame) == suspended) {
                return suspended;
            }
        } else if (frame.label == 1) {
            ResultKt.throwOnFailure(frame.result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
