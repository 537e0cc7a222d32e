/*
 * Holds the views of one account row so an adapter can fill them without looking them up again.
 * bind finds each child by id in the row view, and the constructor then finds the two report-pane
 * views in the same root.
 */
package unnamed;

import android.view.View;
import com.google.android.material.chip.ChipGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of item_admin_account: an account row of the admin lists (avatar, names, note and status chips). */
public final class AccountBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView avatar;
    public final TextView displayName;
    public final TextView username;
    public final TextView note;
    public final ChipGroup extraBadges;
    /** The report pane's account details (AdminReportAdapter, which names this binding AdminAccountBinding). */
    public final View secondaryView;
    public final TextView detailText;

    public AccountBinding(LinearLayout root, ImageView avatar, TextView displayName, TextView username, TextView note, ChipGroup extraBadges) {
        this.root = root;
        this.avatar = avatar;
        this.displayName = displayName;
        this.username = username;
        this.note = note;
        this.extraBadges = extraBadges;
        // findViewById returns null when the layout has no view with that id, so these two fields
        // can be null where the row lacks them.
        this.secondaryView = root.findViewById(social.ree.chudsky.R.id.secondaryView);
        this.detailText = root.findViewById(social.ree.chudsky.R.id.detailText);
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static AccountBinding bind(View view) {
        // The view passed in must be the row's LinearLayout root, or this cast throws
        // ClassCastException.
        return new AccountBinding((LinearLayout) view, view.findViewById(social.ree.chudsky.R.id.avatar),
                view.findViewById(social.ree.chudsky.R.id.displayName), view.findViewById(social.ree.chudsky.R.id.username),
                view.findViewById(social.ree.chudsky.R.id.note), view.findViewById(social.ree.chudsky.R.id.extraBadges));
    }
}
