/*
 * Chooses bitmap downsampling for Glide. Each of the four shared instances carries a mode byte
 * that getScaleFactor and getSampleSize switch on. DOWNSAMPLE_OPTION makes SAMPLE_TO_FIT the
 * default for requests that set no strategy. Mode 0 delegates to SAMPLE_BY_QUALITY but caps the
 * factor at 1, so it never enlarges.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public final class SampleStrategy {
    public static final boolean USE_FIT_SCALING;
    public static final SampleStrategy DEFAULT_STRATEGY;
    public static final SampleStrategy NO_SAMPLING;
    public static final SampleStrategy SAMPLE_BY_QUALITY;
    public static final SampleStrategy SAMPLE_LARGER;
    public static final SampleStrategy SAMPLE_TO_FIT;
    public static final Option<SampleStrategy> DOWNSAMPLE_OPTION;
    public final byte mode;

    static {
        SAMPLE_BY_QUALITY = new SampleStrategy((byte) 2);
        NO_SAMPLING = new SampleStrategy((byte) 0);
        SAMPLE_TO_FIT = new SampleStrategy((byte) 1);
        SAMPLE_LARGER = new SampleStrategy((byte) 3);
        // Set to true here, which sends mode 2 down its min-ratio branch in getScaleFactor and
        // makes it return 2 from getSampleSize.
        USE_FIT_SCALING = true;
        DEFAULT_STRATEGY = SAMPLE_TO_FIT;
        DOWNSAMPLE_OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT_STRATEGY);
    }

    public SampleStrategy(byte mode) {
        this.mode = mode;
    }

    public final int getSampleSize(int sourceWidth, int sourceHeight,
                                   int requestedWidth, int requestedHeight) {
        // With USE_FIT_SCALING true, every mode returns 2. When mode 0's factor is not 1 it asks
        // SAMPLE_BY_QUALITY, which also gives 2.
        return switch (this.mode) {
            case 0 -> getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) != 1f ?
                    SAMPLE_BY_QUALITY.getSampleSize(sourceWidth, sourceHeight, requestedWidth, requestedHeight) :
                    2;
            case 1 -> 2;
            case 2 -> USE_FIT_SCALING ? 2 : 1;
            default -> 2;
        };
    }

    /**
     * The scale factor that needs to be applied to a bitmap with the given dimensions so that the
     * bitmap is scaled down to best fit (factor <= 1) or scaled up to best fit (factor > 1) the
     * requestedWidth or requestedHeight.
     */
    public final float getScaleFactor(int sourceWidth, int sourceHeight,
                                      int requestedWidth, int requestedHeight) {
        return switch (this.mode) {
            // For example, a 50x50 source requested at 100x100 gets 2.0 from SAMPLE_BY_QUALITY,
            // which is capped here to 1.
            case 0 -> Math.min(1f, SAMPLE_BY_QUALITY.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
            // The larger ratio makes the image cover the requested box. For example, a 400x200
            // source requested at 100x100 gives max(0.25, 0.5) = 0.5.
            case 1 -> Math.max((float) requestedWidth / (float) sourceWidth, (float) requestedHeight / (float) sourceHeight);
            case 2 -> {
                float factor;
                if (USE_FIT_SCALING) {
                    // The smaller ratio makes the image fit inside the box. The same 400x200
                    // source at 100x100 gives min(0.25, 0.5) = 0.25.
                    factor = Math.min((float) requestedWidth / (float) sourceWidth, (float) requestedHeight / (float) sourceHeight);
                } else {
                    int halfWidth = sourceWidth / requestedWidth;
                    int halfHeight = sourceHeight / requestedHeight;
                    int largestFactor = Math.max(halfHeight, halfWidth);
                    // The factor is one over the power of two at or below the larger integer
                    // ratio. For example, 400x200 to 100x100 gives ratios 4 and 2 and a factor of
                    // 1/4. A ratio of 6 also gives 1/4, since highestOneBit(6) is 4.
                    factor = (largestFactor == 0) ? 1f : 1f / Integer.highestOneBit(largestFactor);
                }

                yield factor;
            }
            // SAMPLE_LARGER (mode 3) and any other mode keep the size unchanged with factor 1.
            default -> 1f;
        };
    }
}
