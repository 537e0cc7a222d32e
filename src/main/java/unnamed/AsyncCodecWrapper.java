/*
 * Wraps a MediaCodec in asynchronous mode, with a CodecCallback whose lock guards the queued
 * buffer indices, output formats, pending-flush count and shutdown flag. configure must run first:
 * it starts the handler thread, registers the callback, configures and starts the codec and the
 * sink, and moves state from 0 to 1. Dequeue calls take indices from the callback's ring buffers
 * under its lock and return -1 while a flush is pending, after shutdown or when nothing is queued.
 * Input queuing and parameter updates go through the sink, while output buffers are released
 * directly on the codec.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import androidx.media3.decoder.CryptoInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;

public final class AsyncCodecWrapper implements CodecWrapper {
  public final MediaCodec codec;
  public final CodecCallback callback;
  public final CodecAdapter sink;
  public final LoudnessCodecs helper;
  /**
   * Lifecycle marker: 0 after construction, 1 once configure completes, and 2 after release.
   */
  public byte state;
  /**
   * Becomes true once codec.release has run, so a second release call skips the codec teardown.
   */
  public boolean released;

  public AsyncCodecWrapper(MediaCodec codec, HandlerThread handlerThread, CodecAdapter sinkWrapper, LoudnessCodecs typedHolder) {
    this.codec = codec;
    this.callback = new CodecCallback(handlerThread);
    this.sink = sinkWrapper;
    this.helper = typedHolder;
    this.state = 0;
  }

  @Override
  public final boolean canHandle(ParserContext parserContext) {
    CodecCallback callback = this.callback;
    synchronized (callback.lock) {
      callback.parserContext = parserContext;
    }
    return true;
  }

  /**
   * Appends a label for the track type to the prefix, for example (2, "x") gives "xVideo" and (5,
   * "x") gives "xUnknown(5)".
   */
  public static String trackTypeName(int trackType, String prefix) {
    StringBuilder sb = new StringBuilder(prefix);
    if (trackType == 1) sb.append("Audio");
    else if (trackType == 2) sb.append("Video");
    else {
      sb.append("Unknown(");
      sb.append(trackType);
      sb.append(")");
    }
    return sb.toString();
  }

  @Override
  public final void flush() {
    this.sink.flush();
    this.codec.flush();
    CodecCallback callback = this.callback;
    synchronized (callback.lock) {
      callback.pendingFlushes++;
      Handler handler = callback.handler;
      String str = CacheUtil.tag;
      handler.post(new HandlerPostTask(callback, (byte) 6));
    }
    this.codec.start();
  }

  @Override
  public final void release() {
    try {
      if (this.state == 1) {
        this.sink.shutdown();
        CodecCallback callback = this.callback;
        synchronized (callback.lock) {
          callback.shutdown = true;
          HandlerThread thread = callback.thread;
          thread.quit();
          callback.releaseResources();
        }
      }
      this.state = 2;
    } finally {
      if (!this.released) {
        try {
          int version = Build.VERSION.SDK_INT;
          // stop is called only on SDK levels 30 to 32; on other levels the codec is released
          // without stopping.
          if (version >= 30) {
            if (version < 33) this.codec.stop();
          }
        } finally {
          if (Build.VERSION.SDK_INT >= 35) {
            LoudnessCodecs helper = this.helper;
            if (helper != null) helper.removeCodec(this.codec);
          }
          this.codec.release();
          this.released = true;
        }
      }
    }
  }

  @Override
  public final ByteBuffer getOutputBuffer(int i) {
    return this.codec.getOutputBuffer(i);
  }

  @Override
  public final void setOutputSurface(Surface surface) {
    this.codec.setOutputSurface(surface);
  }

  @Override
  public final void setCodecConfig(ArrayList codecConfig) {
    this.codec.subscribeToVendorParameters(codecConfig);
  }

  @Override
  public final ByteBuffer getInputBuffer(int i) {
    return this.codec.getInputBuffer(i);
  }

  @Override
  public final void selectTrack(int scalingMode) {
    this.codec.setVideoScalingMode(scalingMode);
  }

  public final void configure(MediaFormat mediaFormat, Surface surface, MediaCrypto mediaCrypto, int i) {
    // The handler must still be null, so configure can succeed only once per callback. setCallback
    // is called before codec.configure because MediaCodec needs its asynchronous callback
    // registered before configuring. The sink starts after configure but before the codec starts.
    CodecCallback callback = this.callback;
    HandlerThread thread = callback.thread;
    Preconditions.checkState(callback.handler == null);
    thread.start();
    Handler handler = new Handler(thread.getLooper());
    MediaCodec codec = this.codec;
    codec.setCallback(callback, handler);
    callback.handler = handler;
    Trace.beginSection("configureCodec");
    codec.configure(mediaFormat, surface, mediaCrypto, i);
    Trace.endSection();
    this.sink.start();
    Trace.beginSection("startCodec");
    codec.start();
    Trace.endSection();
    if (Build.VERSION.SDK_INT >= 35) {
      LoudnessCodecs helper = this.helper;
      if (helper != null) {
        LoudnessCodecController controller = (LoudnessCodecController) helper.secondary;
        // The codec joins the helper's set only when there is no controller or the controller
        // accepts it; checkState fails if the codec was already in the set.
        if (controller == null || controller.addMediaCodec(codec)) {
          boolean added = ((HashSet) helper.primary).add(codec);
          Preconditions.checkState(added);
        }
      }
    }
    this.state = 1;
  }

  @Override
  public final void start() {
    this.codec.detachOutputSurface();
  }

  @Override
  public final void setCallback(FrameRenderedCallback callback, Handler handler) {
    RenderedListener listener = new RenderedListener(this, callback, (byte) 0);
    this.codec.setOnFrameRenderedListener(listener, handler);
  }

  @Override
  public final void queueInputBuffer(long presentationTimeUs, int offset, int size, int flags) {
    this.sink.queueInputBuffer2(presentationTimeUs, offset, size, flags);
  }

  @Override
  public final void queueEncryptedBuffer(int index, CryptoInfo info, long presentationTimeUs, int flags) {
    this.sink.queueSecureInputBuffer2(index, info, presentationTimeUs, flags);
  }

  @Override
  public final void setPosition(int index, long renderTimeNs) {
    this.codec.releaseOutputBuffer(index, renderTimeNs);
  }

  @Override
  public final void setParameters(Bundle params) {
    this.sink.setParameters2(params);
  }

  @Override
  public final void releaseOutputBuffer(int i) {
    this.codec.releaseOutputBuffer(i, false);
  }

  @Override
  public final MediaFormat getOutputFormat() {
    CodecCallback callback = this.callback;
    MediaFormat format;
    synchronized (callback.lock) {
      format = callback.outputFormat;
      if (format == null) throw new IllegalStateException();
    }
    return format;
  }

  @Override
  public final void runSafely(ThrowingRunnable task) throws AudioTrackInitException {
    CodecCallback callback = this.callback;
    synchronized (callback.lock) {
      callback.updatePending();
      this.sink.release();
      task.run();
    }
  }

  @Override
  public final void attachBuffers(ArrayList buffers) {
    this.codec.unsubscribeFromVendorParameters(buffers);
  }

  @Override
  public final int dequeueInputBufferIndex() {
    this.sink.release();
    CodecCallback callback = this.callback;
    synchronized (callback.lock) {
      callback.updatePending();
      long pending = callback.pendingFlushes;
      boolean isShutdown = pending > 0 || callback.shutdown;
      if (!isShutdown) {
        IntRingBuffer pool = callback.inputBuffers;
        // maxSize is the read position and allocatedCount the write position, and equal positions
        // mean the ring is empty.
        int head = pool.maxSize;
        int tail = pool.allocatedCount;
        boolean isEmpty = head == tail;
        if (!isEmpty) {
          if (head == tail) throw new ArrayIndexOutOfBoundsException();
          int value = ((int[]) pool.buffers)[head];
          // Advances the read position and wraps it with size as a mask: if size is 15 and head is
          // 15, the new position is 15 & 16 = 0.
          pool.maxSize = pool.size & (head + 1);
          return value;
        }
      }
    }
    return -1;
  }

  @Override
  public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
    this.sink.release();
    CodecCallback callback = this.callback;
    synchronized (callback.lock) {
      callback.updatePending();
      long pending = callback.pendingFlushes;
      boolean isShutdown = pending > 0 || callback.shutdown;
      if (!isShutdown) {
        IntRingBuffer pool = callback.outputBuffers;
        int head = pool.maxSize;
        int tail = pool.allocatedCount;
        boolean isEmpty = head == tail;
        if (!isEmpty) {
          if (head == tail) throw new ArrayIndexOutOfBoundsException();
          int value = ((int[]) pool.buffers)[head];
          pool.maxSize = pool.size & (head + 1);
          // An index of zero or more takes the oldest queued BufferInfo and copies it into the
          // caller's object. getClass throws NullPointerException if no output format exists yet.
          if (value >= 0) {
            MediaFormat format = callback.outputFormat;
            format.getClass();
            MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) callback.bufferInfos.remove();
            bufferInfo.set(info.offset, info.size, info.presentationTimeUs, info.flags);
          } else if (value == -2) {
            callback.outputFormat = (MediaFormat) callback.formats.remove();
          }
          return value;
        }
      }
    }
    return -1;
  }
}
