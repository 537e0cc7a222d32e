package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;

/**
 * Receives an asynchronous MediaCodec's callbacks on its own thread and queues what they bring:
 * free input buffer indices, output buffer indices with their BufferInfo, and output formats
 * (queued as index -2, INFO_OUTPUT_FORMAT_CHANGED). Everything is guarded by lock.
 */
public final class CodecCallback extends MediaCodec.Callback {
    public final Object lock = new Object();
    public final HandlerThread thread;
    public Handler handler;
    public ParserContext parserContext;
    public final IntRingBuffer inputBuffers = new IntRingBuffer();
    public final IntRingBuffer outputBuffers = new IntRingBuffer();
    public final ArrayDeque bufferInfos = new ArrayDeque();
    public final ArrayDeque formats = new ArrayDeque();
    /** The format the dequeued output buffers are in. */
    public MediaFormat outputFormat;
    /** The last format before a flush, queued again ahead of the next output buffer. */
    public MediaFormat pendingOutputFormat;
    public long pendingFlushes;
    public boolean shutdown;
    public MediaCodec.CodecException codecError;
    public IllegalStateException internalError;

    public CodecCallback(HandlerThread thread) {
        this.thread = thread;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        synchronized (lock) {
            inputBuffers.add(index);
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        synchronized (lock) {
            if (pendingOutputFormat != null) {
                addOutputFormat(pendingOutputFormat);
                pendingOutputFormat = null;
            }
            outputBuffers.add(index);
            bufferInfos.add(info);
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        synchronized (lock) {
            codecError = e;
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        synchronized (lock) {
            addOutputFormat(format);
            pendingOutputFormat = null;
        }
    }

    private void addOutputFormat(MediaFormat format) {
        outputBuffers.add(-2);
        formats.add(format);
    }

    /** Throws the error the codec or a flush reported, once. */
    public void updatePending() {
        IllegalStateException internal = internalError;
        if (internal != null) {
            internalError = null;
            throw internal;
        }
        MediaCodec.CodecException error = codecError;
        if (error != null) {
            codecError = null;
            throw error;
        }
    }

    /** Runs on the callback thread after a flush: the last flush drops everything queued before it. */
    public void onFlushCompleted() {
        synchronized (lock) {
            if (shutdown) {
                return;
            }
            long pending = --pendingFlushes;
            if (pending > 0) {
                return;
            }
            if (pending < 0) {
                internalError = new IllegalStateException();
                return;
            }
            releaseResources();
        }
    }

    /** Drops every queued index, BufferInfo and format, keeping the last format for what follows. */
    public void releaseResources() {
        if (!formats.isEmpty()) {
            pendingOutputFormat = (MediaFormat) formats.getLast();
        }
        inputBuffers.clear();
        outputBuffers.clear();
        bufferInfos.clear();
        formats.clear();
    }
}
