/*
 * Holds typed references to the views of one follow-request list item. inflate creates the item
 * layout without attaching it to the parent, then looks up the accept and reject buttons, the
 * avatar, the display name and the username views in turn. If a lookup finds nothing, inflate
 * reports the missing view's resource name through ErrorReporter and returns null instead of a
 * binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import androidx.viewbinding.ViewBinding;
import social.ree.chudsky.R;

public final class FollowRequestItemBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        // root is the inflated layout itself, so getRoot returns the view that gets added to the
        // parent.
        return this.root;
    }

    public final RelativeLayout root;
    public final ImageButton acceptButton;
    public final ImageView avatar;
    public final EmojiTextView displayNameTextView;
    public final ImageButton rejectButton;
    public final TextView usernameTextView;

    public FollowRequestItemBinding(
            RelativeLayout root,
            ImageButton acceptButton,
            ImageView avatar,
            EmojiTextView displayNameTextView,
            ImageButton rejectButton,
            TextView usernameTextView) {
        this.root = root;
        this.acceptButton = acceptButton;
        this.avatar = avatar;
        this.displayNameTextView = displayNameTextView;
        this.rejectButton = rejectButton;
        this.usernameTextView = usernameTextView;
    }

    public static FollowRequestItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the view is returned unattached and parent only supplies its
        // layout parameters.
        View view = inflater.inflate(R.layout.item_follow_request, parent, false);
        // id always holds the view currently being looked up, so when a check fails it names that
        // view; e.g. a layout without the avatar reports the avatar's name.
        int id = R.id.acceptButton;
        ImageButton acceptButton =
                (ImageButton) DrawerUtils.findChildView(view, R.id.acceptButton);
        if (acceptButton != null) {
            id = R.id.avatar;
            ImageView avatar =
                    (ImageView) DrawerUtils.findChildView(view, R.id.avatar);
            if (avatar != null) {
                id = R.id.displayNameTextView;
                EmojiTextView displayNameTextView =
                        (EmojiTextView)
                                DrawerUtils.findChildView(view, R.id.displayNameTextView);
                if (displayNameTextView != null) {
                    id = R.id.rejectButton;
                    ImageButton
                            rejectButton =
                                    (ImageButton)
                                            DrawerUtils.findChildView(view, R.id.rejectButton);
                    if (rejectButton != null) {
                        id = R.id.usernameTextView;
                        TextView usernameTextView =
                                (TextView)
                                        DrawerUtils.findChildView(view, R.id.usernameTextView);
                        if (usernameTextView != null) {
                            // The root view is cast to RelativeLayout, so the layout's top element
                            // must be one.
                            return new FollowRequestItemBinding(
                                    (RelativeLayout) view,
                                    acceptButton, avatar, displayNameTextView, rejectButton,
                                    usernameTextView);
                        }
                    }
                }
            }
        }
        String missingId =
                view.getResources().getResourceName(id);
        // If reportError returns, the caller gets null and must handle a missing binding.
        ErrorReporter.reportError(
                "Missing required view with ID: ".concat(missingId));
        return null;
    }

}
