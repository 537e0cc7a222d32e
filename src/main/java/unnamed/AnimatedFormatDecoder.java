/*
 * Glide decoder for animated WebP images, and for animated AVIF images on API 31 or newer, built
 * on the platform ImageDecoder. Mode 0 takes ByteBuffer data and any other mode takes InputStream
 * data. handles sniffs the header with the parsers from AnimatedDecoderSupport (plus its array
 * pool for streams), and decode passes an ImageDecoder source, the requested size and the options
 * to AnimatedDecoderSupport.decodeSource.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class AnimatedFormatDecoder implements ResourceDecoder {
    public final byte mode;
    public final AnimatedDecoderSupport decoders;

    public AnimatedFormatDecoder(AnimatedDecoderSupport support, byte mode) {
        this.mode = mode;
        this.decoders = support;
    }

    @Override
    public final boolean handles(Object data, Options aspectRatioContext) throws IOException {
        switch (this.mode) {
            case 0:
                ImageHeaderParser.ImageType imageTypeFromBuffer = ThemeUtils.getImageTypeFromBuffer((ArrayList) ((AnimatedDecoderSupport) this.decoders).parsers, (ByteBuffer) data);
                // AVIF counts only from API 31 on. For example, an animated AVIF on API 30 returns
                // false, so Glide does not choose this decoder for it.
                return imageTypeFromBuffer == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && imageTypeFromBuffer == ImageHeaderParser.ImageType.ANIMATED_AVIF);
            default:
                ImageHeaderParser.ImageType imageType = ThemeUtils.getImageType((ArrayList) ((AnimatedDecoderSupport) this.decoders).parsers, (InputStream) data, (ArrayPool) ((AnimatedDecoderSupport) this.decoders).pool);
                return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }

    @Override
    public final Resource decode(Object data, int i, int i2, Options aspectRatioContext) throws IOException {
        switch (this.mode) {
            case 0:
                return AnimatedDecoderSupport.decodeSource(ImageDecoder.createSource((ByteBuffer) data), i, i2, aspectRatioContext);
            default:
                // ImageDecoder offers no InputStream source, so the stream is first read through
                // IoBuffers.readStream and the source is built from that result.
                return AnimatedDecoderSupport.decodeSource(ImageDecoder.createSource(IoBuffers.readStream((InputStream) data, false)), i, i2, aspectRatioContext);
        }
    }
}
