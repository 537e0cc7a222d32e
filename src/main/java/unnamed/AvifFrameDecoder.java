/*
 * Decodes AVIF images through an AvifDecoder held in one field. decodeBounds creates the decoder
 * from the ByteBufferSource that createReader builds and returns its size. The frame, count and
 * render methods then read from that decoder, and release frees it and clears the field. Frames
 * are PagingReader objects that carry only an index and a duration.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.github.penfeizhou.animation.io.Reader;

import java.nio.Buffer;

import org.aomedia.avif.android.AvifDecoder;

public final class AvifFrameDecoder extends AnimatedFrameDecoder {
   public AvifDecoder decoder = null;

   public AvifFrameDecoder(FrameSource source) {
      super(source);
   }

   @Override
   public final Frame getFrame(int index) {
      // Needs decodeBounds to have run first. The duration is the decoder's value times 1000,
      // truncated, so 0.0415 becomes 41.
      PagingReader frame = new PagingReader(null);
      frame.position = index;
      frame.frameDuration = (int)(this.decoder.getFrameDurations()[index] * 1000.0);
      return frame;
   }

   @Override
   public final Bitmap renderFirstFrame() {
      if (this.decoder == null) {
         return null;
      } else {
         Bitmap bitmap = Bitmap.createBitmap(this.getBounds().width(), this.getBounds().height(), Bitmap.Config.ARGB_8888);
         this.decoder.nthFrame(0, bitmap);
         return bitmap;
      }
   }

   @Override
   public final int getFrameCount() {
      AvifDecoder decoder = this.decoder;
      int count;
      if (decoder == null) {
         count = 0;
      } else {
         count = decoder.getFrameCount();
      }

      return count;
   }

   @Override
   public final int getLoopCount() {
      AvifDecoder decoder = this.decoder;
      // With no decoder this returns 0 loops, and a single frame reports 1; otherwise the
      // decoder's repetition count is used.
      if (decoder == null) {
         return 0;
      } else if (decoder.getFrameCount() == 1) {
         return 1;
      } else {
         return this.decoder.getRepetitionCount();
      }
   }

   @Override
   public final Reader createReader(DataSource source) {
      return new ByteBufferSource(source);
   }

   @Override
   public final int getSampleSize() {
      return 1;
   }

   @Override
   public final Rect decodeBounds(Reader reader) {
      // Expects the reader to be the ByteBufferSource that createReader produced.
      ByteBufferSource bufferSource = (ByteBufferSource)reader;
      this.decoder = AvifDecoder.create(bufferSource.toByteBuffer());
      return new Rect(0, 0, this.decoder.getWidth(), this.decoder.getHeight());
   }

   @Override
   public final void release() {
      AvifDecoder decoder = this.decoder;
      if (decoder != null) {
         decoder.release();
         // Clearing the field makes the null checks elsewhere treat the decoder as gone, and a
         // second release does nothing.
         this.decoder = null;
      }

   }

   @Override
   public final void renderFrame(Frame frame) {
      AvifDecoder decoder = this.decoder;
      if (decoder == null) {
         return;
      }
      Bitmap bitmap = this.createBitmap(decoder.getWidth(), decoder.getHeight());

      int current = this.currentFrame;
      int index = ((PagingReader)frame).position;
      // Seek directly when jumping; otherwise continue sequential decoding.
      if (current != index) {
         decoder.nthFrame(index, bitmap);
      } else if (current == 0) {
         decoder.nthFrame(0, bitmap);
      } else {
         decoder.nextFrame(bitmap);
      }

      ((Buffer)this.pixelBuffer).rewind();

      try {
         bitmap.copyPixelsToBuffer(this.pixelBuffer);
      } catch (Exception e) {
      }

      this.onBitmapRendered(bitmap);
   }
}
