/*
 * Defines two Glide memory-only options for GIF decoding: the decode format defaults to
 * BitmapFormat.DEFAULT, and animation stays enabled unless DISABLE_ANIMATION is set to true.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public abstract class GifDecodeOptions {

    public static final Option<BitmapFormat> DECODE_FORMAT = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", BitmapFormat.DEFAULT);
    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
