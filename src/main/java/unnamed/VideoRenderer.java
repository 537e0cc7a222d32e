/*
 * VideoSink that drives frame output through a SyncController and a FrameTiming. queueFrame
 * records size, pixel aspect ratio and stream-offset changes in the controller's queues, keyed
 * just after the last input timestamp. queueInputBuffer appends each buffer timestamp to the
 * controller's ring buffer and posts a task to the executor. render passes positions to the
 * controller and wraps its playback errors. resetState and signalEndOfStream clear or close the
 * input timeline, and -9223372036854775807 marks an unset time throughout.
 */
package unnamed;

import android.view.Surface;

import androidx.concurrent.futures.DirectExecutor;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;
import androidx.media3.exoplayer.ExoPlaybackException;

public final class VideoRenderer implements VideoSink {
    public final FrameTiming frameTimingSource;
    public final Clock clock;
    public final SpeedRegulator playbackSpeedRegulator;
    public final SyncController syncController;
    /**
     * Buffers queued by queueInputBuffer; resetState clears them.
     */
    public final ArrayDeque pendingBuffers;
    public Format2 format;
    /**
     * Last stream offset given to queueFrame; a new offset is enqueued only when it differs.
     */
    public long lastTimestamp;
    /**
     * setListener replaces this with the listener and also switches the executor.
     */
    public OutputState outputState;
    public Executor executor;
    public Surface surface;
    public Callback2 callback;

    public VideoRenderer(FrameTiming frameTimingSource, Clock clock, HandlerFactory handlerFactory) {
        this.frameTimingSource = frameTimingSource;
        this.clock = clock;
        frameTimingSource.handlerFactory = handlerFactory;
        SpeedRegulator speedRegulator = new SpeedRegulator(new ClickListener(frameTimingSource, (byte) 28));
        this.playbackSpeedRegulator = speedRegulator;
        this.syncController = new SyncController(new CacheFiles((byte) 25, this, false), frameTimingSource, clock, speedRegulator);
        this.pendingBuffers = new ArrayDeque();
        FormatBuilder formatBuilder = new FormatBuilder();
        this.format = new Format2(formatBuilder);
        this.lastTimestamp = -9223372036854775807L;
        this.outputState = OutputState.DEFAULT;
        // Until setListener runs, posted tasks go through this executor.
        this.executor = new MainThreadExecutor2((byte) 0);
        this.callback = new NoopCallback();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void prepare() {
        FrameTiming timing = this.frameTimingSource;
        // Only stage 0 moves to 1; later stages are left as they are.
        if (timing.stage == 0) {
            timing.stage = 1;
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isReady() {
        SyncController controller = this.syncController;
        long targetTime = controller.targetTime;
        // Ready once a target time is set and output has reached it. Since queueInputBuffer clears
        // the target, new input makes this false until signalEndOfStream sets a target again.
        return targetTime != -9223372036854775807L && controller.outputTime == targetTime;
    }

    @Override
    public final Surface getSurface() {
        Surface surface = this.surface;
        // Throws when no surface has been set.
        surface.getClass();
        return surface;
    }

    @Override
    public final void setOutputSurface(Surface surface, Dimensions dimensions) {
        this.surface = surface;
        this.frameTimingSource.setSurface(surface);
    }

    @Override
    public final void clearOutputSurface() {
        this.surface = null;
        this.frameTimingSource.setSurface(null);
    }

    @Override
    public final void clearState() {
        this.clock.reset();
        FrameTiming timing = this.frameTimingSource;
        // Disables frame timing and its timer, and stops any pending frame dropper before the
        // timer updates.
        timing.enabled = false;
        timing.lastTime = -9223372036854775807L;
        TimingHandler timer = timing.timer;
        timer.enabled = false;
        FrameDropper dropper = timer.pending;
        if (dropper != null) {
            dropper.stop();
        }
        timer.update();
    }

    @Override
    public final void flushPending() {
        this.clock.reset();
        this.frameTimingSource.stop();
    }

    @Override
    public final void queueFrame(Format2 newFormat, long timestamp, int mode, List list) {
        long formatTime;
        Preconditions.checkArgument(list.isEmpty());
        int width = newFormat.width;
        int height = newFormat.height;
        Format2 current = this.format;
        int currentWidth = current.width;
        SyncController controller = this.syncController;
        // A size change is queued for the timestamp after the last input, or for 0 before any
        // input: after input 5000 it applies at 5001.
        if (width != currentWidth || height != current.height) {
            StreamReader formatQueue = controller.formatQueue;
            long inputTime = controller.inputTime;
            if (inputTime == -9223372036854775807L) {
                formatTime = 0L;
            } else {
                formatTime = 1L + inputTime;
            }
            formatQueue.add(formatTime, new FormatChange(width, height));
        }
        float f = newFormat.pixelAspectRatio;
        // A new pixel aspect ratio is stored as the regulator's playbackSpeed and restarts its
        // counters and anchor.
        if (f != this.format.pixelAspectRatio) {
            SpeedRegulator speedRegulator = this.playbackSpeedRegulator;
            speedRegulator.playbackSpeed = f;
            speedRegulator.inputCounter.reset();
            speedRegulator.outputCounter.reset();
            speedRegulator.initialized = false;
            speedRegulator.anchorTime = -9223372036854775807L;
            speedRegulator.anchorIndex = 0;
            speedRegulator.update();
        }
        this.format = newFormat;
        // With no buffered timestamps the new offset applies at once and onStreamChanged gets the
        // mode. Otherwise the offset waits in offsetQueue, keyed at the next input time or at
        // -4611686018427387904 when no input has arrived.
        if (timestamp != this.lastTimestamp) {
            LongRingBuffer buffers = controller.buffers;
            if (buffers.size == 0) {
                controller.renderer.onStreamChanged(mode);
                controller.streamOffset = timestamp;
            } else {
                StreamReader offsetQueue = controller.offsetQueue;
                long inputTime = controller.inputTime;
                offsetQueue.add(inputTime == -9223372036854775807L ? -4611686018427387904L : 1L + inputTime, Long.valueOf(timestamp));
            }
            this.lastTimestamp = timestamp;
        }
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) throws RenderException {
        try {
            // Never taken. It makes ExoPlaybackException throwable from the try block, so the catch clause
            // compiles.
            if (false) {
                throw (ExoPlaybackException) null;
            }
            this.syncController.render(positionUs, elapsedRealtimeUs);
        } catch (ExoPlaybackException event) {
            throw new RenderException(event, this.format);
        }
    }

    @Override
    public final boolean queueInputBuffer(long timestamp, Buffer2 buffer) {
        this.pendingBuffers.add(buffer);
        SyncController controller = this.syncController;
        LongRingBuffer buffers = controller.buffers;
        int size = buffers.size;
        long[] elements = (long[]) buffers.elements;
        // Grows when full. With capacity 4, head 2 and size 4, elements 2–3 and then 0–1 move to
        // slots 0–3 of an 8-slot array, head becomes 0 and tail 3. Doubling keeps the capacity a
        // power of two, so mask stays valid.
        if (size == elements.length) {
            // Double the capacity and unwrap the ring into the new array.
            int newCapacity = elements.length << 1;
            // If the doubled capacity overflows int, CapacityErrors is told and the buffer is
            // rejected.
            if (newCapacity < 0) {
                CapacityErrors.onOverflow();
                return false;
            }
            long[] grown = new long[newCapacity];
            int oldLength = elements.length;
            int head = buffers.head;
            int headPart = oldLength - head;
            System.arraycopy(elements, head, grown, 0, headPart);
            System.arraycopy((long[]) buffers.elements, 0, grown, headPart, head);
            buffers.head = 0;
            size = buffers.size;
            buffers.tail = size - 1;
            buffers.elements = grown;
            buffers.mask = newCapacity - 1;
            elements = grown;
        }
        // The tail advances through the mask, so it wraps at capacity.
        elements[buffers.tail = (buffers.tail + 1) & buffers.mask] = timestamp;
        buffers.size = size + 1;
        controller.inputTime = timestamp;
        // New input clears the end-of-stream target, so isReady turns false again.
        controller.targetTime = -9223372036854775807L;
        this.executor.execute(new LibraryRunnableTask(this, (byte) 26));
        return true;
    }

    @Override
    public final void resetState(boolean resetTiming) {
        // resetTiming also resets the timing timer and lowers the stage to at most 1.
        if (resetTiming) {
            FrameTiming timing = this.frameTimingSource;
            timing.timer.reset();
            timing.offset = -9223372036854775807L;
            timing.stage = Math.min(timing.stage, 1);
            timing.lastTime = -9223372036854775807L;
            timing.flushed = false;
        }
        this.clock.reset();
        SyncController controller = this.syncController;
        StreamReader formatQueue = controller.formatQueue;
        LongRingBuffer buffers = controller.buffers;
        // Empties the timestamp ring and unsets the input, output and target times.
        buffers.head = 0;
        buffers.tail = -1;
        buffers.size = 0;
        controller.inputTime = -9223372036854775807L;
        controller.outputTime = -9223372036854775807L;
        controller.targetTime = -9223372036854775807L;
        StreamReader offsetQueue = controller.offsetQueue;
        // Only the newest pending offset survives and becomes the current stream offset: queued
        // offsets 100 then 200 leave streamOffset at 200.
        if (offsetQueue.size() > 0) {
            Preconditions.checkState(offsetQueue.size() > 0);
            while (offsetQueue.size() > 1) {
                offsetQueue.removeFirst();
            }
            Object lastOffset = offsetQueue.removeFirst();
            lastOffset.getClass();
            controller.streamOffset = ((Number) lastOffset).longValue();
        }
        // Only the newest pending size change is kept, re-keyed at 0 so it applies to the first
        // frame after the reset.
        if (formatQueue.size() > 0) {
            Preconditions.checkState(formatQueue.size() > 0);
            while (formatQueue.size() > 1) {
                formatQueue.removeFirst();
            }
            Object lastFormat = formatQueue.removeFirst();
            lastFormat.getClass();
            formatQueue.add(0L, (FormatChange) lastFormat);
        }
        this.pendingBuffers.clear();
    }

    @Override
    public final boolean isFormatSupported(Format2 format) {
        return true;
    }

    @Override
    public final boolean tryStart(boolean ready) {
        return this.frameTimingSource.checkReady(ready);
    }

    @Override
    public final void setAllowed(boolean allowed) {
        this.frameTimingSource.setAllowed(allowed);
    }

    @Override
    public final void setListener(RendererEventListener listener) {
        this.outputState = listener;
        // Tasks then run directly on the thread that posts them.
        this.executor = DirectExecutor.INSTANCE;
    }

    @Override
    public final void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void setScalingMode(int mode) {
        TimingHandler timer = this.frameTimingSource.timer;
        // The timer refreshes only when the mode actually changes.
        if (timer.mode != mode) {
            timer.mode = mode;
            timer.refresh(true);
        }
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        this.frameTimingSource.setPlaybackSpeed(speed);
    }

    @Override
    public final void setPendingStreams(List list) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setStreamOffset(long offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDisabled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void signalEndOfStream() {
        SyncController controller = this.syncController;
        long inputTime = controller.inputTime;
        // Ending a stream with no input sets all three times to Long.MIN_VALUE, so the target
        // equals the output and isReady is true at once. Otherwise the target becomes the last
        // input time.
        if (inputTime == -9223372036854775807L) {
            inputTime = Long.MIN_VALUE;
            controller.inputTime = Long.MIN_VALUE;
            controller.outputTime = Long.MIN_VALUE;
        }
        controller.targetTime = inputTime;
    }
}
