/*
 * Glide resource decoder with two behaviors chosen by type. Type 0 wraps an ImageSourceAdapter: it
 * accepts streams that ChannelFlows.isJxlStream recognizes, unless animation is disabled, and
 * decodes their frames into an ImageResource. Any other type wraps a ByteBufferDecoder: it accepts
 * data passing the WebP, animated PNG, GIF or AVIF checks whose ignore option is off. It decodes
 * by reading the whole stream into memory and handing the delegate a ByteBuffer.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;
import com.bumptech.glide.util.ByteBufferUtil;

public final class StreamImageDecoder implements ResourceDecoder {
    public final byte type;
    public final Object delegate;

    public StreamImageDecoder(Object delegate, byte type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean handles(Object source, Options aspectRatioContext) throws IOException {
        boolean handled = false;
        switch (this.type) {
            case 0:
                if (!DrawerUtils.equalsNullSafe(aspectRatioContext.get(GifDecodeOptions.DISABLE_ANIMATION), Boolean.TRUE)) {
                    InputStream stream;
                    // Source type 3 delivers a ByteBuffer; every other source type is used
                    // directly as an InputStream.
                    switch (((ImageSourceAdapter) this.delegate).sourceType) {
                        case 3:
                            // Read from a duplicate so the caller's buffer position is left untouched
                            ByteBuffer buffer = ((ByteBuffer) source).duplicate();
                            AtomicReference bufferRef = ByteBufferStreams.bufferRef;
                            stream = ByteBufferUtil.toStream(buffer);
                            break;
                        default:
                            stream = (InputStream) source;
                            break;
                    }
                    handled = ChannelFlows.isJxlStream(stream);
                }
                return handled;
            default:
                InputStream inputStream = (InputStream) source;
                // The checks run in order and stop at the first match. Each format is tried only
                // when its ignore option is false, and all four HeaderReaders read from the same
                // stream.
                return !((Boolean) aspectRatioContext.get(DecodeFlags.IGNORE_WEBP)).booleanValue() && CoreUtils.isWebp(new HeaderReader(inputStream))
                        || !((Boolean) aspectRatioContext.get(DecodeFlags.IGNORE_ANIMATED_PNG)).booleanValue() && SliderTabHelpers.isAnimatedPng(new HeaderReader(inputStream))
                        || !((Boolean) aspectRatioContext.get(DecodeFlags.IGNORE_GIF)).booleanValue() && AppUtils.isGifStream(new HeaderReader(inputStream))
                        || !((Boolean) aspectRatioContext.get(DecodeFlags.IGNORE_AVIF)).booleanValue() && DrawerUtils.isAvifImage(new HeaderReader(inputStream)) ? true : handled;
        }
    }

    @Override // unnamed.ResourceDecoder
    public final Poolable decode(Object source, int width, int height, Options aspectRatioContext) throws IOException {
        switch (this.type) {
            case 0:
                DecoderConfig config = DecoderHelper.config;
                // The adapter converts the source for decodeFrames, which receives the requested
                // size and options. A null image yields no resource.
                AnimatedImage image = DecoderHelper.decodeFrames(((ImageSourceAdapter) this.delegate).adapt(source), new DecodeRequest(width, height, aspectRatioContext));
                return image != null ? new ImageResource(image, (byte) 2) : null;
            default:
                InputStream inputStream = (InputStream) source;
                // The stream is copied in 16 KiB chunks: a 40,000-byte stream takes reads of
                // 16384, 16384 and 7232 bytes, and then -1 ends the loop.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
                byte[] byteArray = null;
                try {
                    byte[] chunk = new byte[16384];
                    while (true) {
                        int read = inputStream.read(chunk);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(chunk, 0, read);
                    }
                    byteArrayOutputStream.flush();
                    byteArray = byteArrayOutputStream.toByteArray();
                } catch (IOException unused) {
                }
                // byteArray stays null only when reading threw an IOException. That case returns
                // no result instead of throwing or passing partial data on.
                if (byteArray == null) {
                    return null;
                }
                ByteBuffer byteBufferWrap = ByteBuffer.wrap(byteArray);
                return ((ByteBufferDecoder) this.delegate).decode(byteBufferWrap, width, height, aspectRatioContext);
        }
    }

}
