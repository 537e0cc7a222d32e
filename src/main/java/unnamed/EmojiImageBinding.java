package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Shows a custom emoji's image in an ImageView; an animated image runs only while the view is
 * visible. unbind drops the load.
 */
public final class EmojiImageBinding {
    public final CustomEmoji2 emoji;
    public final ImageView imageView;
    public final boolean animate;
    public LifecycleImageTarget target;

    public EmojiImageBinding(CustomEmoji2 emoji, ImageView imageView, boolean animate) {
        this.emoji = emoji;
        this.imageView = imageView;
        this.animate = animate;
    }

    public void bind() {
        String url = emoji.getUrl();
        String staticUrl = emoji.getStaticUrl();
        if (!animate && staticUrl != null && !StringExtensions.isBlank(staticUrl)) {
            url = staticUrl;
        }
        UnaryFunction<Object, Object> same = drawable -> drawable;
        // The target takes any resource type, so the builder is used raw.
        RequestBuilder builder = Glide.with(imageView).load(EmojiUtils.wrapEmojiSource(url));
        LifecycleImageTarget created = new LifecycleImageTarget(imageView, same);
        builder.into(created);
        target = created;
    }

    public void unbind() {
        LifecycleImageTarget current = this.target;
        this.target = null;
        if (current != null) {
            Glide.with(imageView).clear(current);
        }
    }
}
