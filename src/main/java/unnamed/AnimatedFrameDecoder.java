/*
 * Decodes an animated image frame by frame into one shared pixel ByteBuffer, using a Handler whose
 * looper is picked at construction. start and stop set the state field, then either act at once
 * when already on the handler's looper or post a FrameTask there. decodeNow opens or resets the
 * Reader, sizes the buffer from decodeBounds, runs the render task and notifies listeners.
 * advanceFrame steps frameIndex and loopIndex and calls the subclass's renderFrame, while hasNext
 * uses getLoopCount to decide whether another frame is due. Pooled bitmaps are guarded by
 * poolLock, and release tears everything down and returns the state to idle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.github.penfeizhou.animation.io.Reader;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

public abstract class AnimatedFrameDecoder {
   public static final Rect EMPTY_RECT = new Rect();
   public int loopIndex;
   public ByteBuffer buffer;
   /**
    * Null until decoded. It becomes EMPTY_RECT after a failed allocation, and start and stop
    * compare against that reference to ignore calls.
    */
   public volatile Rect frameRect;
   public final ArrayList frames = new ArrayList();
   /**
    * -1 means no frame has been shown yet; the first advanceFrame moves it to 0.
    */
   public int frameIndex = -1;
   public final HashSet listeners = new HashSet();
   public final AtomicBoolean ready = new AtomicBoolean(true);
   public final FrameTask renderRunnable = new FrameTask(this, (byte)0);
   /**
    * Divisor applied to each side of the frame by allocateBuffer and getBitmap, so it must stay at
    * least 1.
    */
   public int sampleSize = 1;
   public final HashSet bitmapPool = new HashSet();
   public final Object poolLock = new Object();
   public final WeakHashMap weakCache = new WeakHashMap();
   /**
    * allocateBuffer calls createConfig again while this is null, which in this class it always is.
    */
   public FrameConfig config = this.createConfig();
   public Reader reader = null;
   public boolean endReached = false;
   // 1 = idle, 2 = running, 3 = start pending, 4 = stop pending
   public volatile int state = 1;
   public final FrameSource source;
   public final Handler handler;

   public AnimatedFrameDecoder(FrameSource source) {
      this.source = source;
      // Every handler task for this decoder runs on the one looper chosen by this id.
      int threadId = Splitter.empty().nextId();
      this.handler = new Handler(Splitter.empty().pickLooper(threadId));
   }

   /**
    * Needs a running or start-pending state and at least one frame. A loop count of zero or less
    * plays forever. With 2 loops of 3 frames, loopIndex 0 always continues, and loopIndex 1
    * continues until frameIndex reaches 2; at that point endReached is set.
    */
   public final boolean hasNext() {
      if (this.isActive() && this.getFrameCount() != 0) {
         if (this.getLoopCount() > 0) {
            if (this.loopIndex >= this.getLoopCount() - 1 && (this.loopIndex != this.getLoopCount() - 1 || this.frameIndex >= this.getFrameCount() - 1)) {
               this.endReached = true;
               return false;
            }

            return true;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   public final Rect getBounds() {
      // With no bounds yet, posts a TaskRunnable2 of kind 11 holding this thread and parks until
      // unparked. park can also return early, so the field is read again and falls back to
      // EMPTY_RECT.
      if (this.frameRect == null) {
         Thread thread = Thread.currentThread();
         this.handler.post(new TaskRunnable2((byte)11, this, thread, false));
         LockSupport.park(thread);
      }

      Rect bounds;
      if (this.frameRect == null) {
         bounds = EMPTY_RECT;
      } else {
         bounds = this.frameRect;
      }

      return bounds;
   }

   /**
    * Largest power of two no greater than the smaller bounds-to-request ratio. For bounds 400x300
    * and a 100x100 request, the ratio is min(4, 3) = 3, and the loop stops at 2 because 4 > 3. A
    * zero side gives 1.
    */
   public int calculateSampleSize(int width, int height) {
      if (width != 0 && height != 0) {
         int limit = Math.min(this.getBounds().width() / width, this.getBounds().height() / height);

         // largest power of two not above the limit
         int size;
         for(size = 1; size * 2 <= limit; size *= 2) {
         }

         return size;
      } else {
         return 1;
      }
   }

   public FrameData getFrame(int index) {
      return index >= 0 && index < this.frames.size() ? (FrameData)this.frames.get(index) : null;
   }

   /**
    * Works only from idle (state 1) and otherwise returns null. It decodes the bounds if no frames
    * are loaded, renders the first frame and copies it into a new sampled-size bitmap. It then
    * releases everything, leaving state 1.
    */
   public Bitmap getBitmap() throws IOException {
      if (this.state != 1) {
         return null;
      }

      this.state = 2;
      this.ready.compareAndSet(true, false);
      if (this.frames.size() == 0) {
         try {
            Reader currentReader = this.reader;
            if (currentReader == null) {
               this.reader = this.createReader(this.source.openStream());
            } else {
               currentReader.reset();
            }

            this.allocateBuffer(this.decodeBounds(this.reader));
         } catch (Throwable t) {
            this.release();
            throw t;
         }
      }

      // advanceFrame increments first, so resetting to -1 renders frame 0. The loop runs at most
      // once, and not at all when hasNext is false.
      this.frameIndex = -1;
      while (this.frameIndex < 0 && this.hasNext()) {
         this.advanceFrame();
      }

      ((Buffer)this.buffer).rewind();
      Bitmap bitmap = Bitmap.createBitmap(this.getBounds().width() / this.getSampleSize(), this.getBounds().height() / this.getSampleSize(), Bitmap.Config.ARGB_8888);
      bitmap.copyPixelsFromBuffer(this.buffer);
      this.release();
      return bitmap;
   }

   public int getFrameCount() {
      return this.frames.size();
   }

   public Reader createReader(StreamSource streamSource) {
      return new StreamReader(streamSource);
   }

   public int getSampleSize() {
      return this.sampleSize;
   }

   public FrameConfig createConfig() {
      return null;
   }

   /**
    * Allocates 4 bytes per sampled pixel plus one spare pixel. Bounds 100x50 with sampleSize 2
    * give 5000 / 4 = 1250, plus 1 is 1251, times 4 is 5004 bytes. On OutOfMemoryError the buffer
    * is cleared and the bounds set to EMPTY_RECT before rethrowing.
    */
   public final void allocateBuffer(Rect bounds) {
      this.frameRect = bounds;
      long pixels = (long)bounds.width() * bounds.height();
      long sample = this.sampleSize;
      long byteCount = (pixels / (sample * sample) + 1L) * 4L;
      int capacity = (int)byteCount;
      try {
         this.buffer = ByteBuffer.allocate(capacity);
         if (this.config == null) {
            this.config = this.createConfig();
         }
      } catch (OutOfMemoryError e) {
         String.format("OutOfMemoryError in FrameSeqDecoder: Buffer needed: %.2fMB (%,d bytes)", Double.valueOf(byteCount / 1.048576E06), Long.valueOf(byteCount));
         this.buffer = null;
         this.frameRect = EMPTY_RECT;
         throw e;
      }
   }

   /**
    * Any failure while opening or decoding is swallowed, and state becomes running (2) whatever
    * happened. Unless a finite loop count is already played out, it restarts at frame -1. It then
    * drops a queued render task so it can't run twice, runs it at once, and calls onFramesReady on
    * each listener.
    */
   public final void decodeNow() {
      this.ready.compareAndSet(true, false);
      System.currentTimeMillis();

      try {
         if (this.getFrameCount() == 0) {
            try {
               Reader currentReader = this.reader;
               if (currentReader == null) {
                  this.reader = this.createReader(this.source.openStream());
               } else {
                  currentReader.reset();
               }

               this.allocateBuffer(this.decodeBounds(this.reader));
            } catch (Throwable ignored) {
            }
         }
      } finally {
         System.currentTimeMillis();
         this.state = 2;
      }

      if (this.getLoopCount() == 0 || !this.endReached) {
         this.frameIndex = -1;
         this.handler.removeCallbacks(this.renderRunnable);
         this.renderRunnable.run();

         for (FrameListener listener : (HashSet<FrameListener>)this.listeners) {
            listener.onFramesReady();
         }
      }

   }

   /**
    * Cancels the queued render task first so it can't run against cleared frames. Pooled bitmaps
    * are recycled under poolLock, and the buffer and cache are dropped. A failing close is ignored
    * and leaves reader set. Ends with onReset, state 1 and onReleased on each listener.
    */
   public final void release() {
      this.handler.removeCallbacks(this.renderRunnable);
      this.frames.clear();
      synchronized (this.poolLock) {
         for (Bitmap bitmap : (HashSet<Bitmap>)this.bitmapPool) {
            if (bitmap != null && !bitmap.isRecycled()) {
               bitmap.recycle();
            }
         }

         this.bitmapPool.clear();
      }

      if (this.buffer != null) {
         this.buffer = null;
      }

      this.weakCache.clear();

      try {
         Reader currentReader = this.reader;
         if (currentReader != null) {
            currentReader.close();
            this.reader = null;
         }
      } catch (IOException e) {
      }

      this.onReset();
      this.state = 1;

      for (FrameListener listener : (HashSet<FrameListener>)this.listeners) {
         listener.onReleased();
      }

   }

   public final boolean isActive() {
      return this.state == 2 || this.state == 3;
   }

   /**
    * Under poolLock, takes the first non-null pooled bitmap whose allocation holds width*height*4
    * bytes, reshapes it when both sides are positive, and clears it to transparent. A 10x10
    * request needs 400 bytes, so a 1600-byte 20x20 bitmap qualifies. With no fit it creates a new
    * ARGB_8888 bitmap, returning null for a non-positive side or a failed creation.
    */
   public final Bitmap obtainBitmap(int width, int height) {
      Bitmap bitmap;
      synchronized (this.poolLock) {
         Iterator iterator = this.bitmapPool.iterator();
         bitmap = null;
         int requiredBytes;
         do {
            if (!iterator.hasNext()) {
               if (width > 0 && height > 0) {
                  bitmap = null;
                  try {
                     bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                  } catch (Exception | OutOfMemoryError e) {
                  }

                  return bitmap;
               }

               return null;
            }

            requiredBytes = width * height * 4;
            bitmap = (Bitmap)iterator.next();
         } while (bitmap == null || bitmap.getAllocationByteCount() < requiredBytes);

         iterator.remove();
         if ((bitmap.getWidth() != width || bitmap.getHeight() != height) && width > 0 && height > 0) {
            bitmap.reconfigure(width, height, Bitmap.Config.ARGB_8888);
         }

         bitmap.eraseColor(0);
      }

      return bitmap;
   }

   public final void addToPool(Bitmap bitmap) {
      synchronized (this.poolLock) {
         if (bitmap != null) {
            this.bitmapPool.add(bitmap);
         }
      }
   }

   public void onReset() {
   }

   /**
    * Ignored after a failed allocation or while running or start-pending. It marks start pending
    * (3), then decodes at once on the handler's looper or posts a FrameTask of kind 2 there.
    */
   public final void start() {
      if (this.frameRect != EMPTY_RECT && this.state != 2 && this.state != 3) {
         this.state = 3;
         if (Looper.myLooper() == this.handler.getLooper()) {
            this.decodeNow();
            return;
         }

         this.handler.post(new FrameTask(this, (byte)2));
      }
   }

   /**
    * With 3 frames, index 2 becomes 3, so it wraps to 0 and loopIndex grows by 1. Returns the
    * frame's duration, or 0 when no frame exists, as with an empty list.
    */
   public final long advanceFrame() {
      ++this.frameIndex;
      if (this.frameIndex >= this.getFrameCount()) {
         this.frameIndex = 0;
         ++this.loopIndex;
      }

      FrameData frame = this.getFrame(this.frameIndex);
      if (frame == null) {
         return 0L;
      } else {
         this.renderFrame(frame);
         return frame.frameDuration;
      }
   }

   /**
    * Ignored after a failed allocation or while idle or stop-pending. It marks stop pending (4),
    * then releases at once on the handler's looper or posts a FrameTask of kind 3 there.
    */
   public final void stop() {
      if (this.frameRect != EMPTY_RECT && this.state != 4 && this.state != 1) {
         this.state = 4;
         if (Looper.myLooper() == this.handler.getLooper()) {
            this.release();
            return;
         }

         this.handler.post(new FrameTask(this, (byte)3));
      }
   }

   /**
    * Zero or less makes hasNext play endlessly, so decodeNow always restarts.
    */
   public abstract int getLoopCount();

   public abstract Rect decodeBounds(Reader reader) throws IOException;

   public abstract void renderFrame(FrameData frame);
}
