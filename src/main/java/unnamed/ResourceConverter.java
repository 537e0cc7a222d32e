package unnamed;

import com.bumptech.glide.load.Options;

/**
 * Turns a loaded resource into the one a request asks for (ApiHelper copies a GIF's bytes out,
 * AnimatedFrameTranscoder wraps an animated decoder in its drawable).
 */
public interface ResourceConverter {
    Poolable transform(Poolable resource, Options key);
}
