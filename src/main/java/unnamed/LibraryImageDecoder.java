/*
 * Wraps several decoders behind ResourceDecoder, and the byte given at construction picks the
 * behaviour of both methods. For kind 0, handles filters on the format probes and the DISABLE
 * options, and decode builds a frame decoder for the first format its probes recognise. The other
 * kinds accept any input and wrap it unchanged, cast to the type their branch needs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The library decoders ImageDecoder2 was built with, picked by kind: 0 the animated formats of a
 * byte buffer, 1 a file as is, 3 a bitmap as is, 4 a drawable as is. Only kind 0 inspects its
 * input in handles; the other kinds accept everything.
 */
public final class LibraryImageDecoder implements ResourceDecoder {
    /**
     * Both switch statements read this, and any value other than 0, 1 and 3 reaches the default
     * branches.
     */
    public final byte kind;

    public LibraryImageDecoder(byte b) {
        this.kind = b;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean handles(Object obj, Options options) {
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // True when at least one format is both enabled and recognised. Each parenthesised
                // term is true when its format is disabled or its probe fails, so the negated
                // conjunction holds once any term is false. Example: DISABLE_PRIMARY false and a
                // primary match make the first term false, so the result is true.
                return !((((Boolean) options.get(AnimatedDecoderOptions.DISABLE_PRIMARY)).booleanValue() || !FormatProbe.isPrimaryFormat(new ByteBufferReader(byteBuffer, (byte) 0))) && (((Boolean) options.get(AnimatedDecoderOptions.DISABLE_SECONDARY)).booleanValue() || !FormatChecks.isSecondaryFormat(new ByteBufferReader(byteBuffer, (byte) 0))) && (((Boolean) options.get(AnimatedDecoderOptions.DISABLE_TERTIARY)).booleanValue() || !Shared.isTertiaryFormat(new ByteBufferReader(byteBuffer, (byte) 0))) && (((Boolean) options.get(AnimatedDecoderOptions.DISABLE_AVIF)).booleanValue() || !SharedChecks.isAvif(new ByteBufferReader(byteBuffer, (byte) 0))));
            case 1:
                return true;
            case 3:
                return true;
            default:
                return true;
        }
    }

    @Override // unnamed.ResourceDecoder
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        BitmapFrameDecoder bitmapFrameDecoder;
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                ByteBufferLoader loader = new ByteBufferLoader(byteBuffer, (byte) 0);
                // The probes run in the same order as in handles, but the DISABLE options are not
                // read here, so the first recognised format picks the frame decoder.
                if (FormatProbe.isPrimaryFormat(new ByteBufferReader(byteBuffer, (byte) 0))) {
                    bitmapFrameDecoder = new PrimaryFrameDecoder(loader);
                } else if (FormatChecks.isSecondaryFormat(new ByteBufferReader(byteBuffer, (byte) 0))) {
                    bitmapFrameDecoder = new SecondaryFrameDecoder(loader);
                } else if (Shared.isTertiaryFormat(new ByteBufferReader(byteBuffer, (byte) 0))) {
                    bitmapFrameDecoder = new TertiaryFrameDecoder(loader);
                } else {
                    if (!SharedChecks.isAvif(new ByteBufferReader(byteBuffer, (byte) 0))) {
                        // No probe matched, so the result is null instead of a resource.
                        return null;
                    }
                    bitmapFrameDecoder = new AvifFrameDecoder(loader);
                }
                // The resource size is the buffer's limit.
                return new PooledValue(bitmapFrameDecoder, byteBuffer.limit());
            case 1:
                return new FileResource((File) obj);
            case 3:
                return new ValueResource((Bitmap) obj, (byte) 4);
            default:
                // Any kind other than 0, 1 and 3 lands here and casts the input to Drawable.
                return DrawableResources.fromDrawable((Drawable) obj);
        }
    }
}
