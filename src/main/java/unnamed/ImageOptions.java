package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** Glide request options shared by the emoji loads. */
public final class ImageOptions {
    /** Glide's default options: the emoji requests add their own sizing. */
    public static final RequestOptions DEFAULT_OPTIONS = new RequestOptions();

    private ImageOptions() {
    }
}
