package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

/** The address of a custom emoji's image, as Glide loads it. */
public final class EmojiSource extends GlideUrl {
    public EmojiSource(String url) {
        super(url);
    }
}
