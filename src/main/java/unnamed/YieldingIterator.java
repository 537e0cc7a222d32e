/*
 * Drives a sequence builder's block as a coroutine and serves its values as an iterator. nextStep
 * holds the block's parked continuation. hasNext resumes the block until it suspends in yield or
 * yieldAll, or completes through resumeWith. Between steps the two sides share state, nextValue
 * and nextIterator. nextStep must be set before the first hasNext or next, because a fresh
 * iterator starts in NOT_READY and resumes it at once.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.SequenceScope;

/**
 * The iterator of a sequence builder (KindIterable kind 1): each hasNext runs the block's next step
 * (nextStep) until it yields one value or the values of an iterator, or ends.
 */
public final class YieldingIterator extends SequenceScope implements Iterator, Continuation, KMappedMarker {
    /**
     * NOT_READY is 0, the int default, so a new iterator starts here without setting state.
     */
    private static final int NOT_READY = 0;
    /**
     * An iterator from yieldAll whose next element is not yet checked.
     */
    private static final int MANY_NOT_READY = 1;
    /**
     * An iterator from yieldAll whose next element is known to exist.
     */
    private static final int MANY_READY = 2;
    private static final int READY = 3;
    private static final int DONE = 4;
    private static final int FAILED = 5;

    private int state;
    private Object nextValue;
    private Iterator nextIterator;
    public Continuation nextStep;

    @Override
    public final boolean hasNext() {
        while (true) {
            switch (this.state) {
                case NOT_READY:
                    break;
                case MANY_NOT_READY:
                    if (this.nextIterator.hasNext()) {
                        this.state = MANY_READY;
                        return true;
                    }
                    this.nextIterator = null;
                    break;
                case DONE:
                    return false;
                case READY:
                case MANY_READY:
                    return true;
                default:
                    throw exceptionalState();
            }
            // The step runs in FAILED, so a block that throws leaves the iterator failed.
            this.state = FAILED;
            // The continuation is taken out before resuming, so it is never resumed twice; the
            // block's next yield stores a new one.
            Continuation step = this.nextStep;
            this.nextStep = null;
            // The block runs on this thread until it yields (READY or MANY_READY) or ends (DONE),
            // so the loop's next pass returns.
            step.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public final Object next() {
        // In a not-ready state, next first runs the block through hasNext, then calls itself once
        // more to serve the now-ready value.
        switch (this.state) {
            case NOT_READY:
            case MANY_NOT_READY:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return next();
            case MANY_READY:
                this.state = MANY_NOT_READY;
                return this.nextIterator.next();
            case READY:
                this.state = NOT_READY;
                Object value = this.nextValue;
                // Cleared so the iterator keeps no reference to a value it has handed out.
                this.nextValue = null;
                return value;
            default:
                throw exceptionalState();
        }
    }

    /**
     * DONE gives the usual NoSuchElementException; FAILED or any other state gives
     * IllegalStateException with the number, such as 5 after a block that threw.
     */
    private RuntimeException exceptionalState() {
        if (this.state == DONE) {
            return new NoSuchElementException();
        }
        return new IllegalStateException("Unexpected state of the iterator: " + this.state);
    }

    @Override
    public final Object yield(Object value, Continuation continuation) {
        // Returning COROUTINE_SUSPENDED makes the block's yield call suspend, so control goes back
        // to the resumeWith call in hasNext.
        this.nextValue = value;
        this.state = READY;
        this.nextStep = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public final Object yieldAll(Iterator iterator, Continuation continuation) {
        // An empty iterator yields nothing, so the block goes on without suspending.
        if (!iterator.hasNext()) {
            return Unit.INSTANCE;
        }
        this.nextIterator = iterator;
        // MANY_READY rather than MANY_NOT_READY, because hasNext was just checked above.
        this.state = MANY_READY;
        this.nextStep = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /** The block ended: the sequence has no more values (a failure is thrown to hasNext's caller). */
    @Override
    public final void resumeWith(Object result) {
        // A failed result throws here and state stays FAILED.
        ResultKt.throwOnFailure(result);
        this.state = DONE;
    }

    @Override
    public final CoroutineContext getContext() {
        // With no dispatcher in the context, the block always runs directly on the thread calling
        // hasNext.
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
