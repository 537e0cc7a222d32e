/*
 * Glide decoder that turns an InputStream into a Bitmap resource through the platform
 * ImageDecoder. The stream is read fully into one ByteBuffer, which ImageDecoder.createSource
 * wraps. With usePool set, handles first asks the header parsers for a known image type, and
 * decode gathers the bytes in 16384-byte chunks borrowed from the ArrayPool, copies them into one
 * buffer and returns each chunk. Without pooling, or with a null pool, handles accepts any stream
 * and decode reads it through IoBuffers.readStream.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferBitmapDecoder implements ResourceDecoder {
   public final BitmapImageDecoderResourceDecoder decodeHelper = new BitmapImageDecoderResourceDecoder();
   public final ArrayList parsers;
   public final boolean useDirectBuffers;
   public final ArrayPool byteArrayPool;
   public final boolean usePool;

   public ByteBufferBitmapDecoder(ArrayList parsers, boolean useDirectBuffers, ArrayPool byteArrayPool, boolean usePool) {
      this.parsers = parsers;
      this.useDirectBuffers = useDirectBuffers;
      this.byteArrayPool = byteArrayPool;
      this.usePool = usePool;
   }

   @Override
   public final boolean handles(Object data, Options options) {
      InputStream inputStream = (InputStream)data;
      if (this.usePool) {
         ArrayPool pool = this.byteArrayPool;
         // With pooling on, a null pool rejects every stream; otherwise the stream is accepted
         // only if its image type is not UNKNOWN.
         return pool != null && ThemeUtils.getImageType(this.parsers, inputStream, pool) != ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         return true;
      }
   }

   @Override
   public final Resource decode(Object inputStream, int width, int height, Options options) throws IOException {
      InputStream in = (InputStream)inputStream;
      ByteBuffer buffer;
      readInput: {
         if (this.usePool) {
            ArrayPool byteArrayPool = this.byteArrayPool;
            if (byteArrayPool != null) {
               AtomicReference bufferPool = IoBuffers.bufferPool;
               ArrayList buffers = new ArrayList();
               int size = 0;
               boolean success = false;
               // Chunk taken from the pool that is not yet held by the list
               byte[] pending = null;
               try {
                  while (true) {
                     pending = null;
                     byte[] chunk = (byte[])byteArrayPool.get(16384, byte[].class);
                     pending = chunk;
                     int read = 0;

                     // Fills the chunk until 16384 bytes are read or the stream ends; a single
                     // read may return fewer bytes than asked, hence the inner loop.
                     while (read < 16384) {
                        int count = in.read(chunk, read, 16384 - read);
                        if (count == -1) {
                           break;
                        }

                        read += count;
                     }

                     if (read != 0) {
                        buffers.add(chunk);
                        size += read;
                        // A full chunk means more data may follow
                        if (read >= 16384) {
                           continue;
                        }
                     } else {
                        // A chunk that received no bytes goes straight back to the pool and is not
                        // kept.
                        byteArrayPool.put(chunk);
                     }

                     // The last chunk is already in buffers, so clearing pending keeps the catch
                     // block from returning it to the pool twice.
                     pending = null;
                     ByteBuffer assembled;
                     if (this.useDirectBuffers) {
                        assembled = ByteBuffer.allocate(size);
                     } else {
                        assembled = ByteBuffer.allocateDirect(size);
                     }

                     int i = 0;

                     for (int total = buffers.size(); i < total; ) {
                        byte[] part = (byte[])buffers.get(i);
                        i++;
                        // Every chunk is full except possibly the last, so min(size, 16384) copies
                        // exactly its bytes; e.g. 40000 bytes copy 16384, 16384, then 7232.
                        int actualReadLength = Math.min(size, 16384);
                        assembled.put(part, 0, actualReadLength);
                        size -= actualReadLength;
                        // Each chunk returns to the pool as soon as its bytes are copied.
                        byteArrayPool.put(part);
                     }

                     buffers.clear();
                     success = true;
                     buffer = IoBuffers.rewind(assembled);
                     break readInput;
                  }
               } catch (Throwable throwable) {
                  // Return the pooled chunks when the buffer could not be assembled
                  if (!success) {
                     // pending is non-null only while a freshly borrowed chunk is not yet in
                     // buffers, so each chunk is put back once.
                     if (pending != null) {
                        byteArrayPool.put(pending);
                     }

                     int i = 0;

                     for (int total = buffers.size(); i < total; ) {
                        byte[] part = (byte[])buffers.get(i);
                        i++;
                        byteArrayPool.put(part);
                     }
                  }

                  // The failure is rethrown after the chunks are returned.
                  throw throwable;
               }
            }
         }

         buffer = IoBuffers.readStream(in, this.useDirectBuffers);
      }

      ImageDecoder.Source source = ImageDecoder.createSource(buffer);
      // The helper decodes the source at the requested width and height with the given options.
      return this.decodeHelper.decode(source, width, height, options);
   }
}
