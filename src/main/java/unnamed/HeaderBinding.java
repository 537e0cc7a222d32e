/*
 * Holds the admin hub header's views as typed fields, so the code that shows a HeaderItem sets the
 * avatar, both names and the role without looking views up; getRoot hands over the
 * ConstraintLayout that holds them all.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * View binding of item_admin_hub_header: the admin account's avatar, names and role chip.
 */
public final class HeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView avatar;
    public final EmojiTextView displayName;
    public final TextView fullName;
    /**
     * A ChipGroup, so the role is shown as chip views added to it.
     */
    public final ChipGroup role;

    public HeaderBinding(ConstraintLayout root, ImageView avatar, EmojiTextView displayName, TextView fullName, ChipGroup role) {
        this.root = root;
        this.avatar = avatar;
        this.displayName = displayName;
        this.fullName = fullName;
        this.role = role;
    }

    /**
     * The layout's top view, the one a parent attaches.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
