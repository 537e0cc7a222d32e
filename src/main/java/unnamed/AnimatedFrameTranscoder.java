/*
 * Turns a decoded animated-frame resource into a DrawableWrapper around an AnimatedFrameDrawable.
 * The decoder's type picks the branch and its tag. Each branch builds the drawable with autoplay
 * off and the NO_MEASURE option applied, then passes that one drawable as both wrapped parts.
 */
package unnamed;

import com.bumptech.glide.load.Options;

/**
 * Wraps an animated frame decoder in its drawable with autoplay off (ApiHelper's kind 1 transform,
 * a copy of the animation library's Glide transcoder). The byte tag is 0 for APNG, 1 WebP, 2 GIF,
 * 3 AVIF, and other decoders give null.
 */
public final class AnimatedFrameTranscoder implements ResourceConverter {

    @Override
    public Poolable transform(
        Poolable resource,
        Options key
    ) {
        AnimatedFrameDecoder decoder = (AnimatedFrameDecoder) resource.get();

        Boolean b = (Boolean) key.getOption(AnimationOptions.NO_MEASURE);

        DrawableWrapper wrapper = null;

        // Unboxing the option here throws NullPointerException when the options give no value for
        // NO_MEASURE.
        boolean b2 = b;

        if (decoder instanceof ApngFrameDecoder) {
            AnimatedFrameDrawable animatedDrawable = new AnimatedFrameDrawable(
                (ApngFrameDecoder) decoder
            );

            // With autoplay off the animation does not start by itself; whoever holds the wrapper
            // has to start it.
            animatedDrawable.disableAutoPlay();
            animatedDrawable.setNoMeasure(b2);

            wrapper = new DrawableWrapper(
                animatedDrawable,
                animatedDrawable,
                (byte) 0
            );
        } else if (decoder instanceof WebpFrameDecoder) {
            AnimatedFrameDrawable animatedDrawable = new AnimatedFrameDrawable(
                (WebpFrameDecoder) decoder
            );

            animatedDrawable.disableAutoPlay();
            animatedDrawable.setNoMeasure(b2);

            wrapper = new DrawableWrapper(
                animatedDrawable,
                animatedDrawable,
                (byte) 1
            );
        } else if (decoder instanceof GifFrameDecoder) {
            AnimatedFrameDrawable animatedDrawable = new AnimatedFrameDrawable(
                (GifFrameDecoder) decoder
            );

            animatedDrawable.disableAutoPlay();
            animatedDrawable.setNoMeasure(b2);

            wrapper = new DrawableWrapper(
                animatedDrawable,
                animatedDrawable,
                (byte) 2
            );
        } else if (decoder instanceof AvifFrameDecoder) {
            AnimatedFrameDrawable animatedDrawable = new AnimatedFrameDrawable(
                (AvifFrameDecoder) decoder
            );

            animatedDrawable.disableAutoPlay();
            animatedDrawable.setNoMeasure(b2);

            wrapper = new DrawableWrapper(
                animatedDrawable,
                animatedDrawable,
                (byte) 3
            );
        }

        // A null return carries no resource, so the caller has to treat it as no result before
        // calling get or recycle on it.
        return wrapper;
    }
}
