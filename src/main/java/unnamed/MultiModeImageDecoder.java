/*
 * Glide ResourceDecoder whose behaviour is chosen by the $mode byte. first and second hold
 * collaborators of mode-specific types, and handles and decode cast them accordingly. Mode 0
 * delegates to an inner decoder and wraps its result as a lazy drawable for the stored Resources.
 * Mode 1 tests up to 12 leading bytes with startsWithJxlSignature and decodes the full bytes
 * through ImageDecodeUtils. Mode 2 accepts android.resource URIs and passes the loaded drawable to
 * CloseableUtils.h. Any other mode buffers a stream and hands it to a MultiStreamDecoder.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import kotlin.Lazy;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Size;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;

public final class MultiModeImageDecoder implements ResourceDecoder {
    /**
     * Values 0, 1 and 2 select the branches below; any other value takes the stream branch in
     * decode and makes handles return true.
     */
    public final byte $mode;
    public final Object second;
    public final Object first;

    /**
     * In mode 0, first is the inner decoder and second is the Resources used to wrap its results.
     */
    public MultiModeImageDecoder(Resources resources, ResourceDecoder resourceDecoder) {
        this.$mode = 0;
        Utils.checkNotNullMessage(resources, "Argument must not be null");
        this.second = resources;
        this.first = resourceDecoder;
    }

    @Override
    public final boolean handles(Object obj, Options aspectRatioContext) throws IOException {
        byte b = this.$mode;
        if (b == 0) {
            return ((ResourceDecoder) this.first).handles(obj, aspectRatioContext);
        }
        byte[] bArrCopyOf = null;
        if (b == 1) {
            // Only type 3 treats the input as a ByteBuffer; every other type reads it as an
            // InputStream.
            switch (((FilterUtils) this.second).type) {
                default: {
                    InputStream inputStream = (InputStream) obj;
                    byte[] bArr = new byte[12];
                    int i = 0;
                    // Reading stops at 12 bytes or at the end of the stream, so 7 available bytes
                    // give a 7-byte copy. The stream is advanced and is not reset here.
                    while (i < 12) {
                        int iRead = inputStream.read(bArr, i, 12 - i);
                        if (iRead < 0) {
                            break;
                        }
                        i += iRead;
                    }
                    bArrCopyOf = Arrays.copyOf(bArr, i);
                    break;
                }
                case 3: {
                    ByteBuffer byteBuffer = (ByteBuffer) obj;
                    // Absolute gets leave the buffer's position unchanged; at most 12 bytes are
                    // copied, or fewer if less data remains.
                    int position = byteBuffer.position();
                    byte[] bArr2 = new byte[Math.min(12, byteBuffer.limit() - position)];
                    int length = bArr2.length;
                    for (int i2 = 0; i2 < length; i2++) {
                        bArr2[i2] = byteBuffer.get(position + i2);
                    }
                    bArrCopyOf = bArr2;
                    break;
                }
            }
            if (CompatUtils2.startsWithJxlSignature(bArrCopyOf.length, bArrCopyOf)) {
                return true;
            }
        } else {
            // Modes other than 0, 1 and 2 accept every input.
            if (b != 2) {
                return true;
            }
            Uri uri = (Uri) obj;
            if ("android.resource".equals(uri.getScheme())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options aspectRatioContext) throws IOException {
        Object obj2;
        Resource poolable;
        byte b = this.$mode;
        if (b == 0) {
            Resource poolableDecode = ((ResourceDecoder) this.first).decode(obj, i, i2, aspectRatioContext);
            if (poolableDecode != null) {
                // A null from the inner decoder is passed on as null instead of being wrapped.
                return LazyBitmapDrawableResource.obtain((Resources) this.second, poolableDecode);
            }
            return null;
        }
        if (b == 1) {
            byte[] bArrReadBytes = ((FilterUtils) this.second).readBytes(obj);
            Lazy lock = ImageDecodeUtils.lock;
            Size sizeReadSize = ImageDecodeUtils.readSize(bArrReadBytes);
            // A null size ends decoding with a null result.
            if (sizeReadSize == null) {
                return null;
            }
            // The factor is applied only when it is below 1, so images are only shrunk. Each side
            // is truncated but kept at least 1: 1000 by 3 at 0.25 becomes 250 by 1.
            float fComputeAspectRatio = SettingsUtils.computeAspectRatio(sizeReadSize.getWidth(), sizeReadSize.getHeight(), i, i2, aspectRatioContext);
            Bitmap bitmapDecode = fComputeAspectRatio < 1.0f ? ImageDecodeUtils.decodeScaled(Math.max((int) (sizeReadSize.getWidth() * fComputeAspectRatio), 1), Math.max((int) (sizeReadSize.getHeight() * fComputeAspectRatio), 1), bArrReadBytes) : ImageDecodeUtils.decode(bArrReadBytes);
            return BitmapResource.obtain(bitmapDecode, (BitmapPool) this.first);
        }
        if (b != 2) {
            InputStream inputStream = (InputStream) obj;
            // Only a stream wrapped here is released afterwards.
            boolean z = true;
            // An input already of type BufferedStream is used directly; any other stream is
            // wrapped using the ArrayPool in second.
            if (inputStream instanceof BufferedStream) {
                obj2 = inputStream;
                z = false;
            } else {
                obj2 = new BufferedStream(inputStream, (ArrayPool) this.second);
            }
            BufferedStream bufferedStream = (BufferedStream) obj2;
            ArrayDeque pool = ExceptionPoolEntry.pool;
            ExceptionPoolEntry pooledEntry;
            // Entries are shared through a static deque, so every poll and offer is synchronized
            // on it; an empty pool yields a new entry.
            synchronized (pool) {
                pooledEntry = (ExceptionPoolEntry) pool.poll();
            }
            ExceptionPoolEntry exceptionPoolEntry = pooledEntry == null ? new ExceptionPoolEntry() : pooledEntry;
            exceptionPoolEntry.stream = bufferedStream;
            // The decoder reads through a LimitedInputStream over the pooled entry, which points
            // at the buffered stream for the length of this call.
            LimitedInputStream limitedInputStream = new LimitedInputStream(exceptionPoolEntry);
            MergedLibraryStateHolder savedStateHolder = new MergedLibraryStateHolder(bufferedStream, exceptionPoolEntry, (byte) 6);
            try {
                MultiStreamDecoder multiStreamDecoder = (MultiStreamDecoder) this.first;
                poolable = multiStreamDecoder.decodeStream(new MergedLibraryHolder(limitedInputStream, multiStreamDecoder.primary, multiStreamDecoder.secondary), i, i2, aspectRatioContext, savedStateHolder);
            } finally {
                exceptionPoolEntry.exception = null;
                exceptionPoolEntry.stream = null;
                synchronized (pool) {
                    pool.offer(exceptionPoolEntry);
                }
                if (z) {
                    bufferedStream.release();
                }
            }
        } else {
            // The result stays null when the loader returns null.
            poolable = null;
            Uri uri = (Uri) obj;
            Resource poolableLoad = ((UriResourceLoader) this.first).load(uri, aspectRatioContext);
            if (poolableLoad != null) {
                Drawable drawable = (Drawable) ((Resource) poolableLoad).get();
                poolable = CloseableUtils.h((BitmapPool) this.second, drawable, i, i2);
            }
        }
        return poolable;
    }

    /**
     * Callers must pass first and second of the types the chosen mode casts them to, or handles
     * and decode throw ClassCastException.
     */
    public MultiModeImageDecoder(Object obj, Object obj2, byte b) {
        this.$mode = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * In mode 1, first is the bitmap pool for results and second reads the input bytes and picks
     * the input kind.
     */
    public MultiModeImageDecoder(BitmapPool bitmapPoolProvider, FilterUtils filterUtils) {
        this.$mode = 1;
        this.first = bitmapPoolProvider;
        this.second = filterUtils;
    }
}
