/*
 * Holds the views of one announcement row, found once, so binding code sets fields directly
 * instead of searching the row. The constructor takes every view already resolved and does no
 * lookups itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.ChipGroup;

/** The views of an announcement row (item_admin_announcement). */
public final class AnnouncementBinding implements ViewBinding {
    public final LinearLayout root;
    public final ChipGroup badges;
    public final ProgressBar busy;
    public final ImageButton more;
    public final TextView text;
    public final TextView title;
    public final TextView when;

    public AnnouncementBinding(LinearLayout root, ChipGroup badges, ProgressBar busy, ImageButton more, TextView text, TextView title, TextView when) {
        this.root = root;
        this.badges = badges;
        this.busy = busy;
        this.more = more;
        this.text = text;
        this.title = title;
        this.when = when;
    }

    /**
     * The row's LinearLayout is the view handed to the list.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
