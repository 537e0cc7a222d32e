/*
 * Holds the views of one account header row, with the ConstraintLayout as the root that getRoot
 * hands back.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/** View binding of the account header row of the moderation pane (view_admin_account_header). */
public final class AccountHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView acct;
    public final ImageView avatar;
    public final ChipGroup badges;
    public final TextView details;
    public final EmojiTextView displayName;

    /**
     * Only stores the views it is given and does no inflating or lookup, so callers must pass
     * views already found in the inflated layout.
     */
    public AccountHeaderBinding(ConstraintLayout rootView, TextView acct, ImageView avatar, ChipGroup badges,
            TextView details, EmojiTextView displayName) {
        this.rootView = rootView;
        this.acct = acct;
        this.avatar = avatar;
        this.badges = badges;
        this.details = details;
        this.displayName = displayName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
