package unnamed;

public abstract class GifDecodeOptions {

    /**
     * Glide option keys. The defaults are the standard bitmap format with animation left on.
     */
    public static final LoadOption DECODE_FORMAT = LoadOption.of(BitmapFormat.DEFAULT,
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final LoadOption DISABLE_ANIMATION = LoadOption.of(false,
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
