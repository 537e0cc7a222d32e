package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of a moderation log row (item_admin_log_entry), which AdminListAdapter's log kind
 * binds: the actor's avatar and name, the action, its targets and details, the time, and the
 * buttons to expand the row and open its report or post. (The first commit names it ListState in
 * the adapter and MultiLayoutBinding in ConstraintViewHolder, names it also gives other bindings.)
 */
public final class AdminLogEntryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootView;
    public final TextView action;
    public final EmojiTextView actor;
    public final ImageView avatar;
    public final TextView detail;
    public final LinearLayout links;
    public final MaterialButton openPost;
    public final MaterialButton openReport;
    public final MaterialButton showMore;
    public final TextView target;
    public final TextView time;

    public AdminLogEntryBinding(ConstraintLayout root, TextView action, EmojiTextView actor, ImageView avatar, TextView detail,
            LinearLayout links, MaterialButton openPost, MaterialButton openReport, MaterialButton showMore, TextView target,
            TextView time) {
        this.root = root;
        this.rootView = root;
        this.action = action;
        this.actor = actor;
        this.avatar = avatar;
        this.detail = detail;
        this.links = links;
        this.openPost = openPost;
        this.openReport = openReport;
        this.showMore = showMore;
        this.target = target;
        this.time = time;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
