/*
 * Holds the views of one row, already found elsewhere, so callers reach them as fields. The
 * constructor stores its five arguments as given, and getRoot hands back the outer LinearLayout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The views of an admin emoji row (layout item_admin_emoji), as AdminListAdapter binds them. */
public final class ItemAdminEmojiBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView domain;
    public final ImageView image;
    public final ImageView marker;
    public final TextView shortcode;

    public ItemAdminEmojiBinding(LinearLayout root, TextView domain, ImageView image, ImageView marker, TextView shortcode) {
        this.root = root;
        this.domain = domain;
        this.image = image;
        this.marker = marker;
        this.shortcode = shortcode;
    }

    /**
     * Returns LinearLayout rather than View, a narrower type that the ViewBinding override allows.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
