package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.RequestOptions;

/** Glide request options shared by the emoji loads. */
public final class ImageOptions {
    /** Glide's default options: the emoji requests add their own sizing. */
    public static final RequestOptions DEFAULT_OPTIONS = new RequestOptions();

    /** Marks a load as a compose preview (the chat's queued file): its own entry in Glide's caches. */
    public static final Option<Boolean> PREVIEW_FLAG = Option.memory("unnamed.ImageOptions.PREVIEW_FLAG", false);

    private ImageOptions() {
    }
}
