/*
 * A coroutine that is also a message channel, forwarding send, receive, iteration, state and
 * select-join calls straight to the ChannelBuffer it wraps. Its own lifecycle is tied to that
 * buffer. Normal completion closes the channel, failing completion closes it with the cause, and
 * cancellation cancels the channel before cancelling the coroutine. Close handlers are kept in one
 * atomically updated slot of the buffer, so only one handler can ever be installed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

public final class DeferredWrapper extends CoroutineBase implements MessageChannel, PolicyProvider, PeriodLoader {
    public final ChannelBuffer channel;

    /**
     * The second super argument is passed as true. The channel is stored after super returns, so
     * it must not be used while the base class is being constructed.
     */
    public DeferredWrapper(SuspendFlow parent, ChannelBuffer channel) {
        super(parent, true);
        this.channel = channel;
    }

    @Override
    public final Object dispatch(Continuation source, Object value) {
        return this.channel.dispatch(source, value);
    }

    @Override
    public final boolean close(Throwable cause) {
        return this.channel.closeOrCancel(cause, false);
    }

    @Override
    public final Object processResult(Object value) {
        return this.channel.processResult(value);
    }

    @Override
    public final void cancel(CancellationException ex) {
        // Repeated cancel calls are no-ops once the coroutine is cancelled. A null exception is
        // replaced by a JobCancelledException carrying this coroutine and its cancellation
        // message.
        if(isCancelled()) {
            return;
        }
        cancelInternal(ex == null ? new JobCancelledException(cancellationMessage(), null, this) : ex);
    }

    @Override
    public final ChannelIterator iterator() {
        return new ChannelIterator(this.channel);
    }

    @Override
    public final TypedHolder getParent() {
        return this.channel.getParent();
    }

    @Override
    public final void handleCompletion(Throwable th, boolean handled) {
        // closeOrCancel returns false when the channel was already closed. The cause then did not
        // reach the channel, so it is reported through handleCoroutineException unless the caller
        // marked it handled.
        if(!this.channel.closeOrCancel(th, false) && !handled) {
            CoreUtils.handleCoroutineException(context, th);
        }
    }

    @Override
    public final Object getState() {
        return this.channel.getState();
    }

    @Override
    public final void onCompleted(Object obj) {
        UnitObject unit = (UnitObject)obj;
        // Successful completion closes the channel with a null cause, which is a normal close
        // rather than a failure.
        this.channel.close(null);
    }

    @Override
    public final Object awaitInternal(Continuation continuation) {
        return this.channel.awaitInternal(continuation);
    }

    // Installs a one-shot close handler; if the channel is already closed the handler runs at once.
    public final void registerHandler(CloseHandler handler) {
        ChannelBuffer channel = this.channel;
        long offset = ChannelBuffer.CLOSE_HANDLER;
        Unsafe unsafe;
        // Tries to swap the empty slot for the handler. It retries only while the slot still reads
        // null; once anything else is there it falls through to inspect it.
        do {
            unsafe = UnsafeHolder.UNSAFE;
            if (unsafe.compareAndSwapObject(channel, ChannelBuffer.CLOSE_HANDLER, null, handler)) {
                return;
            }
        } while (unsafe.getObjectVolatile(channel, offset) == null);
        Object current;
        // If the channel already closed, the slot holds CLOSED. Swapping it to INVOKED lets
        // exactly one registrant run its handler at once with the close cause. When the swap loses
        // and the slot changes, the outer loop re-reads it.
        while(true) {
            current = UnsafeHolder.UNSAFE.getObjectVolatile(channel, offset);
            ConnectionPool closed = ChannelSymbols.CLOSE_HANDLER_CLOSED;
            if(current != closed) {
                break;
            }
            ConnectionPool invoked = ChannelSymbols.CLOSE_HANDLER_INVOKED;
            Unsafe unsafe1;
            do {
                unsafe1 = UnsafeHolder.UNSAFE;
                if (unsafe1.compareAndSwapObject(channel, ChannelBuffer.CLOSE_HANDLER, closed, invoked)) {
                    handler.onClose(channel.getCloseCause());
                    return;
                }
            } while (unsafe1.getObjectVolatile(channel, offset) == closed);
        }
        // Any other value means a handler was already installed. INVOKED and a live handler are
        // reported with different messages.
        if(current == ChannelSymbols.CLOSE_HANDLER_INVOKED) {
            CollectionFactory.throwIllegalState("Another handler was already registered and successfully invoked");
            return;
        }
        CollectionFactory.throwIllegalStateWithMessage(current, "Another handler is already registered: ");
    }

    @Override
    public final Object selectJoin(FlowMerger merger) {
        return ChannelBuffer.performSelectJoin(this.channel, merger);
    }

    @Override
    public final void cancelInternal(CancellationException ex) {
        // The channel is cancelled (true flag) before the coroutine's own cancellation runs.
        this.channel.closeOrCancel(ex, true);
        cancelImpl(ex);
    }
}
