/*
 * Static byte-buffer helpers: mapping a whole file read-only, draining a stream into a heap or
 * direct buffer, pulling a byte array out of a buffer, and writing a buffer to a file. readStream
 * shares a single 16 KB scratch array through bufferPool, so two concurrent callers never read
 * into the same array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class IoBuffers {
   public static final AtomicReference<byte[]> bufferPool = new AtomicReference<>();

   public static MappedByteBuffer mapFile(File file) throws IOException {
      RandomAccessFile f = null;
      FileChannel ch = null;

      MappedByteBuffer map;
      try {
         long fileSize = file.length();
         // Sizes above Integer.MAX_VALUE cannot be mapped as one buffer, and empty files are
         // rejected too, both before any file is opened.
         if (fileSize > 2147483647L) {
            throw new IOException("File too large to map into memory");
         }

         if (fileSize == 0L) {
            throw new IOException("File unsuitable for memory mapping");
         }

         f = new RandomAccessFile(file, "r");
         ch = f.getChannel();
         // load() pulls the pages into memory now; the mapping stays valid after the channel and
         // file are closed below.
         map = ch.map(FileChannel.MapMode.READ_ONLY, 0L, fileSize).load();
      } finally {
         if (ch != null) {
            try {
               ch.close();
            } catch (IOException ignored) {
            }
         }

         if (f != null) {
            try {
               f.close();
            } catch (IOException ignored) {
            }
         }

      }

      return map;
   }

   public static ByteBuffer readStream(InputStream in, boolean reuse) throws IOException {
      ByteArrayOutputStream bout = new ByteArrayOutputStream(16384);
      // getAndSet(null) takes the pooled array exclusively; a caller that finds the slot empty
      // allocates its own, and the finally block puts one back.
      byte[] temp = bufferPool.getAndSet(null);
      if (temp == null) {
         temp = new byte[16384];
      }

      try {
         int read;
         while((read = in.read(temp)) >= 0) {
            bout.write(temp, 0, read);
         }
      } finally {
         bufferPool.set(temp);
      }

      byte[] array = bout.toByteArray();
      // With reuse the collected heap array is wrapped; otherwise it is copied into a direct
      // buffer whose position, left at the end by put, is reset to 0.
      return reuse ? ByteBuffer.wrap(array) : rewind(ByteBuffer.allocateDirect(array.length).put(array));
   }

   public static ByteBuffer rewind(ByteBuffer bb) {
      return (ByteBuffer)((Buffer)bb).position(0);
   }

   public static byte[] toByteArray(ByteBuffer buffer) {
      ArraySlice slice = null;
      if (!buffer.isReadOnly() && buffer.hasArray()) {
         slice = new ArraySlice(buffer.arrayOffset(), buffer.limit(), buffer.array());
      }

      // The backing array is returned only when it is writable, starts at offset 0 and its limit
      // equals its length, so the caller then shares storage with the buffer; a 100-byte array
      // with limit 60 is copied instead.
      if (slice != null && slice.offset == 0 && slice.limit == ((byte[])slice.array).length) {
         return buffer.array();
      } else {
         // Copying through a read-only duplicate leaves the caller's position untouched.
         buffer = buffer.asReadOnlyBuffer();
         byte[] array = new byte[buffer.limit()];
         ((Buffer)buffer).position(0);
         buffer.get(array);
         return array;
      }
   }

   public static void writeToFile(ByteBuffer bb, File file) throws IOException {
      rewind(bb);
      RandomAccessFile f = null;
      FileChannel ch = null;

      try {
         f = new RandomAccessFile(file, "rw");
         ch = f.getChannel();
         ch.write(bb);
         // force(false) syncs file content, not metadata, to the device before closing.
         ch.force(false);
         ch.close();
         f.close();
      } finally {
         if (ch != null) {
            try {
               ch.close();
            } catch (IOException ignored) {
            }
         }

         if (f != null) {
            try {
               f.close();
            } catch (IOException ignored) {
            }
         }

      }

   }
}
