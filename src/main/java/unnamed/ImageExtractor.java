/*
 * Puts a format-specific image extractor and a ChunkedExtractor fallback behind one
 * Media3Extractor, picking between them on the first read. Type 1 pairs an hp3 with a JPEG
 * ChunkedExtractor, and type 0 pairs a HeicExtractor with a HEIF one. f must run before b, because
 * b hands the stored output to the extractor it picks. Seeks that arrive before that pick wait in
 * pendingSeek and are replayed onto it.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

import java.io.IOException;

public final class ImageExtractor implements Media3Extractor {
    public final ChunkedExtractor format;
    public final Media3Extractor delegate;
    public ExtractorOutput output;
    public Media3Extractor extractor;
    public Pair<Long, Long> pendingSeek;
    public final byte type;

    /**
     * Every method branches on type again. Type 0 treats the delegate as a HeicExtractor and the
     * default branch treats it as an hp3, which matches this constructor for types 0 and 1.
     */
    public ImageExtractor(final int flags, final byte type) {
        this.type = type;
        switch (this.type) {
            // With the lowest flag bit set, only the single-sample image extractor is used
            case 1 -> {
                this.format = new ChunkedExtractor(65496, 2, "image/jpeg");
                this.delegate = (flags & 1) == 0 ?
                    new hp3() : null;
            }
            default -> {
                this.format = new ChunkedExtractor(0xFFFFFFFF, -1, "image/heif");
                this.delegate = (flags & 1) != 0 ? null :
                    new HeicExtractor();
            }
        }
    }

    // Releases the wrapped extractor
    @Override
    public final void a() {
        // Only the wrapped extractor is released here; the ChunkedExtractor's a() is not called.
        switch (this.type) {
            case 0 -> {
                final var inner = (HeicExtractor) this.delegate;
                if (inner != null) {
                    inner.a();
                }
            }
            default -> {
                final var inner = (hp3) this.delegate;
                if (inner != null) {
                    inner.a();
                }
            }
        }
    }

    // Picks the concrete extractor on first read, then delegates reading to it
    @Override
    public final int b(final ExtractorInput input, final TimestampHolder seekPosition) throws
        IOException {
        switch (this.type) {
            case 0 -> {
                Media3Extractor extractor = this.extractor;
                // extractor stays null until the first read, unless f already chose the
                // ChunkedExtractor because the delegate was null.
                if (extractor == null) {
                    final var inner = (HeicExtractor) this.delegate;
                    CheckUtils.w(extractor == null);
                    inner.getClass();
                    // When seekToMoovBox with true succeeds the HeicExtractor is used, otherwise
                    // the HEIF ChunkedExtractor reads the input.
                    extractor = CommonUtils.seekToMoovBox(input, true) ? inner : this.format;
                    this.extractor = extractor;
                    // Sniffing only peeked ahead, so the peek position is reset for the chosen
                    // extractor.
                    input.resetPeekPosition();
                    if (this.pendingSeek != null) {
                        // A seek received before the pick is applied once, then cleared.
                        extractor.d(this.pendingSeek.first, this.pendingSeek.second);
                        this.pendingSeek = null;
                    }
                    extractor = this.extractor;
                    // Throws if f has not stored an output yet.
                    this.output.getClass();
                    extractor.f(this.output);
                }
                return extractor.b(input, seekPosition);
            }
            default -> {
                Media3Extractor extractor = this.extractor;
                if (extractor == null) {
                    final var inner = (hp3) this.delegate;
                    CheckUtils.w(extractor == null);
                    inner.getClass();
                    // Same flow as above, but the hp3's own check decides.
                    extractor = inner.c(input) ? inner : this.format;
                    this.extractor = extractor;
                    input.resetPeekPosition();
                    if (this.pendingSeek != null) {
                        extractor.d(this.pendingSeek.first, this.pendingSeek.second);
                        this.pendingSeek = null;
                    }
                    extractor = this.extractor;
                    this.output.getClass();
                    extractor.f(this.output);
                }
                return extractor.b(input, seekPosition);
            }
        }
    }

    // Checks whether the input can be handled
    @Override
    public final boolean c(final ExtractorInput input) {
        switch (this.type) {
            case 0 -> {
                // seekToMoovBox with true is tried only when a delegate exists; failing that, the
                // peek is reset and it is tried again with false.
                if (this.delegate != null && CommonUtils.seekToMoovBox(input, true)) {
                    return true;
                } else {
                    // The input must be a DefaultExtractorInput, or this cast throws.
                    final var inputReader = (DefaultExtractorInput) input;
                    inputReader.resetPeekPosition();
                    return CommonUtils.seekToMoovBox(input, false);
                }
            }
            default -> {
                final var inner = (hp3) this.delegate;
                // Accepts what the hp3 accepts, else what the JPEG ChunkedExtractor accepts after
                // a peek reset.
                if (inner != null && inner.c(input)) {
                    return true;
                } else {
                    final var inputReader = (DefaultExtractorInput) input;
                    inputReader.resetPeekPosition();
                    return this.format.c(input);
                }
            }
        }
    }

    @Override
    public final void d(final long position, final long timeUs) {
        switch (this.type) {
            case 0 -> {
                final Media3Extractor extractor = this.extractor;
                // Defer seeking until we've instantiated the concrete implementation.
                if (extractor != null) {
                    extractor.d(position, timeUs);
                } else {
                    // Only the latest early seek survives; each call overwrites the pair.
                    this.pendingSeek = Pair.create(position, timeUs);
                }
            }
            default -> {
                final Media3Extractor extractor = this.extractor;
                // Defer seeking until we've instantiated the concrete implementation.
                if (extractor != null) {
                    extractor.d(position, timeUs);
                } else {
                    this.pendingSeek = Pair.create(position, timeUs);
                }
            }
        }
    }

    // Stores the output; without a wrapped extractor the image extractor is used right away
    @Override
    public final void f(final ExtractorOutput output) {
        switch (this.type) {
            case 0 -> {
                this.output = output;
                // With a delegate, the pick waits until b sees data.
                if (this.delegate == null) {
                    this.extractor = this.format;
                    this.format.f(this.output);
                }
            }
            default -> {
                this.output = output;
                if (this.delegate == null) {
                    this.extractor = this.format;
                    this.format.f(this.output);
                }
            }
        }
    }
}
