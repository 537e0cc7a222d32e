/*
 * Chat message view holder that adds an avatar image and an author label, found once by id in the
 * row view after the parent constructor runs.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import social.ree.chudsky.R;

public final class ShoutViewHolder extends ChatMessageViewHolder {
    public final ImageView avatarView;
    public final TextView authorView;

    public ShoutViewHolder(View view, AbsoluteTimeFormat absoluteTimeFormat) {
        super(view, absoluteTimeFormat);
        this.avatarView = (ImageView) view.findViewById(R.id.shoutAvatar);
        this.authorView = (TextView) view.findViewById(R.id.shoutAuthor);
    }
}
