/*
 * Holds the five views of one emoji picker row, so an adapter can fill them without looking them
 * up again. getRoot hands the row's LinearLayout to the view-binding machinery.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The views of an emoji picker row (layout item_emoji_custom_picker), as EmojiPickerAdapter binds them. */
public final class EmojiPickerItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView emojiImage;
    public final TextView emojiName;
    public final TextView emojiSource;
    public final ImageView favoriteBadge;

    /**
     * Views are stored exactly as given. Nothing here checks them or that they sit inside root.
     */
    public EmojiPickerItemBinding(LinearLayout root, ImageView emojiImage, TextView emojiName, TextView emojiSource, ImageView favoriteBadge) {
        this.root = root;
        this.emojiImage = emojiImage;
        this.emojiName = emojiName;
        this.emojiSource = emojiSource;
        this.favoriteBadge = favoriteBadge;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
