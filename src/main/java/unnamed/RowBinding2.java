/*
 * Wraps the views of an inflated account row in one object so an adapter reaches them as fields.
 * Two static factories look the child views up by resource ID and pass them to the constructors.
 * The five-argument constructor leaves the action button null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.emoji2.widget.EmojiTextView;
import social.ree.chudsky.R;

/**
 * View binding of an account row (item_account): avatar, bot badge, display name and username; the
 * row with an action button (item_account_action) has that too.
 */
public final class RowBinding2 {
    public final View root;
    public final View avatar;
    public final View botBadge;
    public final View displayName;
    public final View username;
    public final View actionButton;

    /**
     * Rows without an action button come through here, so actionButton stays null and code using
     * it must check first.
     */
    public RowBinding2(View root, ImageView avatar, ImageView botBadge, EmojiTextView displayName, TextView username) {
        this(root, avatar, botBadge, displayName, username, null);
    }

    public RowBinding2(View root, ImageView avatar, ImageView botBadge, EmojiTextView displayName, TextView username, ImageButton actionButton) {
        this.root = root;
        this.avatar = avatar;
        this.botBadge = botBadge;
        this.displayName = displayName;
        this.username = username;
        this.actionButton = actionButton;
    }

    /** Binds an inflated item_account_action; a missing view throws, naming its ID. */
    public static RowBinding2 bindActionRow(View view) {
        // The first absent ID in this order is the one the exception names, even when several are
        // missing.
        int[] ids = {R.id.avatar, R.id.botBadge, R.id.displayName, R.id.username, R.id.actionButton};
        for (int id : ids) {
            if (DrawerUtils.findChildView(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        // Each view is looked up again once all five are known to be present. The root must be a
        // RelativeLayout, or the cast throws ClassCastException.
        return new RowBinding2((RelativeLayout) view, (ImageView) DrawerUtils.findChildView(view, R.id.avatar),
                (ImageView) DrawerUtils.findChildView(view, R.id.botBadge), (EmojiTextView) DrawerUtils.findChildView(view, R.id.displayName),
                (TextView) DrawerUtils.findChildView(view, R.id.username), (ImageButton) DrawerUtils.findChildView(view, R.id.actionButton));
    }

    /** Binds an inflated item_account; a missing view throws, naming its ID. */
    public static RowBinding2 bind(View view) {
        // id follows the view being looked up, so the throw below names the first null lookup. For
        // example, avatar and botBadge found but displayName missing leaves id at
        // R.id.displayName.
        int id = R.id.avatar;
        ImageView avatar = (ImageView) DrawerUtils.findChildView(view, R.id.avatar);
        if (avatar != null) {
            id = R.id.botBadge;
            ImageView botBadge = (ImageView) DrawerUtils.findChildView(view, R.id.botBadge);
            if (botBadge != null) {
                id = R.id.displayName;
                EmojiTextView displayName = (EmojiTextView) DrawerUtils.findChildView(view, R.id.displayName);
                if (displayName != null) {
                    id = R.id.username;
                    TextView username = (TextView) DrawerUtils.findChildView(view, R.id.username);
                    if (username != null) {
                        // Unlike the action row, this root must be a LinearLayout for the cast to
                        // succeed.
                        return new RowBinding2((LinearLayout) view, avatar, botBadge, displayName, username);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
