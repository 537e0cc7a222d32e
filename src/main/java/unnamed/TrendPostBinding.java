/*
 * Holds the already found views of one trending post row, so binding code can reach them directly:
 * the author's avatar, display name and handle, the content warning, the text, a details line,
 * badge chips, the content layout and the binding of its nested action buttons.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/** View binding of a trending post row (item_admin_trend_post). */
public final class TrendPostBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView acct;
    public final LayoutBinding actions;
    public final ImageView avatar;
    public final ChipGroup badges;
    public final ConstraintLayout content;
    public final TextView contentWarning;
    public final TextView details;
    /**
     * displayName and text are emoji2 EmojiTextViews, so these two fields render their emoji
     * through EmojiCompat.
     */
    public final EmojiTextView displayName;
    public final EmojiTextView text;

    public TrendPostBinding(ConstraintLayout root, TextView acct, LayoutBinding actions, ImageView avatar, ChipGroup badges,
            ConstraintLayout content, TextView contentWarning, TextView details, EmojiTextView displayName, EmojiTextView text) {
        this.root = root;
        this.acct = acct;
        this.actions = actions;
        this.avatar = avatar;
        this.badges = badges;
        this.content = content;
        this.contentWarning = contentWarning;
        this.details = details;
        this.displayName = displayName;
        this.text = text;
    }

    /**
     * Returns the root ConstraintLayout, which the view holder uses as its item view.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
