/*
 * Runs a decoder whose caller and worker meet through buffer pools guarded by one lock. The caller
 * takes a free input with dequeueInputBuffer, fills it and queues it, then collects results with
 * dequeueOutputBuffer and hands each output back through releaseOutputBuffer. decodeLoop is the
 * worker step: it waits until an input is queued and an output is free, then calls the subclass's
 * decode outside the lock. Free buffers sit in two arrays used as stacks with counters, and
 * pending work sits in two FIFO deques. A stored decode failure is rethrown by the next dequeue or
 * queue call.
 */
package unnamed;

import androidx.media3.decoder.Decoder;

import java.util.ArrayDeque;

public abstract class BufferDecoder implements Decoder {
    /**
     * Created and started at the end of the constructor, after both pools are filled; release
     * joins it.
     */
    public final DecodeThread decodeThread;
    /**
     * Set by decodeLoop when decode fails; once non-null, every dequeue and queue call rethrows
     * it, and no method in this class resets it.
     */
    public ServiceException exception;
    /**
     * Set by flush. The next decodeLoop pass takes and clears it, passing it to decode as reset. A
     * flush that lands while decode runs also makes that pass release its output instead of
     * queuing it.
     */
    public boolean flushed;
    public boolean released;
    /**
     * Monitor for all mutable state after construction; the worker waits on it and the caller side
     * notifies it.
     */
    public final Object lock = new Object();

    /**
     * This sentinel means no start time is set, so no output is marked skipped. Any other value
     * marks outputs for earlier inputs as skipped; they are still decoded, but released instead of
     * queued.
     */
    public long startTimeUs = -9223372036854775807L;
    /**
     * Inputs the caller has queued and the worker has not yet taken, in queue order.
     */
    public final ArrayDeque queuedInputBuffers = new ArrayDeque();
    /**
     * Decoded outputs waiting for dequeueOutputBuffer, in decode order.
     */
    public final ArrayDeque queuedOutputBuffers = new ArrayDeque();
    /**
     * Stack of free inputs; only the first availableInputCount slots are live, and pushes and pops
     * happen at that index.
     */
    public final RecyclerItem[] availableInputBuffers;
    public final PoolableBase[] availableOutputBuffers;
    public RecyclerItem currentInput;
    public int availableInputCount;
    public int availableOutputCount;

    /**
     * Called once per output slot from this constructor, so it runs before the subclass's own
     * constructor body and field initializers.
     */
    public abstract PoolableBase createOutputBuffer();

    /**
     * Returns null on success or the failure to store. reset is true for the first decode after a
     * flush. It runs outside lock, so caller-side methods can run at the same time.
     */
    public abstract ServiceException decode(RecyclerItem inputBuffer, PoolableBase outputBuffer, boolean reset);

    /**
     * The given arrays become the pools and are overwritten with fresh buffers, so their lengths
     * fix the pool sizes. For example, arrays of length 8 and 4 start with 8 free inputs and 4
     * free outputs.
     */
    public BufferDecoder(RecyclerItem[] inputBuffers, PoolableBase[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        this.availableInputCount = inputBuffers.length;

        for (int i = 0; i < this.availableInputCount; i++) {
            this.availableInputBuffers[i] = this.createInputBuffer();
        }

        this.availableOutputBuffers = outputBuffers;
        this.availableOutputCount = outputBuffers.length;

        for (int i = 0; i < this.availableOutputCount; i++) {
            this.availableOutputBuffers[i] = this.createOutputBuffer();
        }

        this.decodeThread = new DecodeThread(this);
        this.decodeThread.start();
    }

    /**
     * Overridable factory used by the constructor for every input slot.
     */
    public RecyclerItem createInputBuffer() {
        return new RecyclerItem(1);
    }

    /**
     * Wraps anything decode throws, including OutOfMemoryError, into the stored failure type.
     */
    public ServiceException createDecodeException(Throwable error) {
        return new UnexpectedDecodeException("Unexpected decode error", error);
    }

    /**
     * One worker step. Returns true after handling one input, and false when the decoder is
     * released or a failure has just been stored.
     */
    public final boolean decodeLoop() throws InterruptedException {
        RecyclerItem inputBuffer;
        PoolableBase outputBuffer;
        boolean resetDecoder;

        synchronized (this.lock) {
            // Waits in a loop so that spurious wakeups and the wakeup from release are checked
            // again before going on.
            while (!this.released && (this.queuedInputBuffers.isEmpty() || this.availableOutputCount <= 0)) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }

            inputBuffer = (RecyclerItem) this.queuedInputBuffers.removeFirst();
            // Pops a free output from the top of the stack; the wait above guarantees
            // availableOutputCount is at least 1.
            outputBuffer = this.availableOutputBuffers[--this.availableOutputCount];
            // Reads and clears the flag in one locked step, so only the first decode after a flush
            // sees reset as true.
            resetDecoder = this.flushed;
            this.flushed = false;
        }

        // An input with flag 4 is not decoded; its output only carries flag 4 forward to the
        // queuing step below.
        if (inputBuffer.hasFlag(4)) {
            outputBuffer.addFlag(4);
        } else {
            outputBuffer.timeUs = inputBuffer.timeUs;
            if (inputBuffer.hasFlag(134217728)) {
                outputBuffer.addFlag(134217728);
            }

            // Example: with startTimeUs at 1000, an input at 999 still goes to decode but its
            // output is marked skipped and later released, while an input at 1000 is kept.
            long inputTimeUs = inputBuffer.timeUs;
            boolean shouldDecode;
            synchronized (this.lock) {
                long startTimeUs = this.startTimeUs;
                shouldDecode = startTimeUs == -9223372036854775807L || inputTimeUs >= startTimeUs;
            }
            if (!shouldDecode) {
                outputBuffer.skipped = true;
            }

            ServiceException decodeException;
            // Both RuntimeException and OutOfMemoryError become a stored failure, so this step
            // returns false instead of propagating them.
            try {
                decodeException = this.decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException error) {
                decodeException = this.createDecodeException(error);
            } catch (OutOfMemoryError error) {
                decodeException = this.createDecodeException(error);
            }

            // A failure returns before the pool bookkeeping below, so neither buffer goes back to
            // a pool.
            if (decodeException != null) {
                synchronized (this.lock) {
                    this.exception = decodeException;
                }
                return false;
            }
        }

        synchronized (this.lock) {
            // Checks flushed again because flush may have run while decode was outside the lock;
            // output decoded before that flush is released, not queued.
            if (!this.flushed) {
                if (outputBuffer.skipped) {
                    outputBuffer.release();
                } else {
                    this.queuedOutputBuffers.addLast(outputBuffer);
                }
            } else {
                outputBuffer.release();
            }

            // After every successful step the input goes back onto the free stack, cleared for
            // reuse.
            inputBuffer.clear();
            this.availableInputBuffers[this.availableInputCount++] = inputBuffer;
        }

        return true;
    }

    @Override
    public final PoolableBase dequeueOutputBuffer() {
        synchronized (this.lock) {
            if (this.exception != null) {
                ServiceException exception = this.exception;
                throw sneakyThrow(exception);
            } else if (this.queuedOutputBuffers.isEmpty()) {
                return null;
            } else {
                return (PoolableBase) this.queuedOutputBuffers.removeFirst();
            }
        }
    }

    /**
     * Expects the buffer last handed out by dequeueInputBuffer. It wakes the worker only when an
     * output slot is free, because the worker cannot proceed without one.
     */
    public final void queueInputBufferInternal(RecyclerItem inputBuffer) {
        synchronized (this.lock) {
            if (this.exception != null) {
                ServiceException exception = this.exception;
                throw sneakyThrow(exception);
            } else {
                CheckUtils.l(inputBuffer == this.currentInput);
                this.queuedInputBuffers.addLast(inputBuffer);
                if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
                    this.lock.notify();
                }

                // Clearing currentInput allows dequeueInputBuffer to hand out the next buffer.
                this.currentInput = null;
            }
        }
    }

    /**
     * Clears the buffer and pushes it back; this can wake a worker that was waiting only for a
     * free output.
     */
    public final void releaseOutputBuffer(PoolableBase outputBuffer) {
        synchronized (this.lock) {
            outputBuffer.clear();
            this.availableOutputBuffers[this.availableOutputCount++] = outputBuffer;
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
                this.lock.notify();
            }
        }
    }

    @Override
    public final void release() {
        // Sets released and wakes the worker, then waits for the thread to end. An interrupt
        // during the join is re-set on the calling thread rather than thrown.
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }

        try {
            this.decodeThread.join();
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void setOutputStartTimeUs(long timeUs) {
        synchronized (this.lock) {
            // The condition passed to CheckUtils.w holds when every input buffer is back in the
            // free pool or a flush is pending.
            CheckUtils.w(this.availableInputCount == this.availableInputBuffers.length || this.flushed);
            this.startTimeUs = timeUs;
        }
    }

    @Override
    public final RecyclerItem dequeueInputBuffer() {
        synchronized (this.lock) {
            if (this.exception != null) {
                ServiceException exception = this.exception;
                throw sneakyThrow(exception);
            } else {
                CheckUtils.w(this.currentInput == null);
                RecyclerItem inputBuffer;
                if (this.availableInputCount == 0) {
                    inputBuffer = null;
                } else {
                    RecyclerItem[] buffers = this.availableInputBuffers;
                    int index = this.availableInputCount - 1;
                    this.availableInputCount = index;
                    inputBuffer = buffers[index];
                }

                this.currentInput = inputBuffer;
                return inputBuffer;
            }
        }
    }

    @Override
    public final void queueInputBuffer(DecoderInput inputBuffer) {
        this.queueInputBufferInternal(inputBuffer);
    }

    @Override
    public final void flush() {
        // Returns the held input and every queued input to the free stack, cleared, and releases
        // every output not yet taken. Setting flushed resets the next decode and drops the output
        // of any decode already in progress.
        synchronized (this.lock) {
            this.flushed = true;
            if (this.currentInput != null) {
                RecyclerItem inputBuffer = this.currentInput;
                inputBuffer.clear();
                this.availableInputBuffers[this.availableInputCount++] = inputBuffer;
                this.currentInput = null;
            }

            while (!this.queuedInputBuffers.isEmpty()) {
                RecyclerItem inputBuffer = (RecyclerItem) this.queuedInputBuffers.removeFirst();
                inputBuffer.clear();
                this.availableInputBuffers[this.availableInputCount++] = inputBuffer;
            }

            while (!this.queuedOutputBuffers.isEmpty()) {
                ((PoolableBase) this.queuedOutputBuffers.removeFirst()).release();
            }
        }
    }

    // Rethrows the stored decode failure unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
