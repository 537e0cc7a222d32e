/*
 * Binds one status row's action bar: the constructor finds the five action views in the row once,
 * and bind, called for each status the row shows, sets the reply icon and the three toggles'
 * checked states, stores the three counts and replaces every click and event listener. Each
 * listener reads the row's position when tapped, not when bound, so a recycled row reports where
 * it is now, and a tap is dropped when the row has no position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import at.connyduck.sparkbutton.SparkButton;

import com.fenbevex.tusky.entity.Status;

import java.text.NumberFormat;

import social.ree.chudsky.R;

/**
 * The action bar of a status row: reply, boost, favourite, bookmark and the menu, with the status'
 * reply, boost and favourite counts (DrawerAccessibilityDelegate speaks them). Each tap goes to the
 * rows' listener with the row's position; the toggles ask for the opposite of their checked state.
 */
public final class StatusActionCounter {
    public final ContentDescriptionSource source;
    public final ImageView replyButton;
    public final SparkButton reblogButton;
    public final SparkButton favouriteButton;
    public final SparkButton bookmarkButton;
    public final View moreButton;
    public final NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Resource id of the icon the reply button now shows; it starts at 0, which no resource id
     * has, so the first bind always sets the image and later binds skip the call while the icon
     * stays the same.
     */
    public int replyIconRes;
    public Integer replyCount = 0;
    public Integer reblogCount = 0;
    public Integer favouriteCount = 0;

    public StatusActionCounter(ContentDescriptionSource source, View itemView) {
        this.source = source;
        replyButton = itemView.findViewById(R.id.status_reply);
        reblogButton = itemView.findViewById(R.id.status_reblog);
        favouriteButton = itemView.findViewById(R.id.status_favourite);
        bookmarkButton = itemView.findViewById(R.id.status_bookmark);
        moreButton = itemView.findViewById(R.id.status_more);
    }

    /** Shows the status' state (reply or reply-all, boosted, favourited, bookmarked) and takes its taps. */
    public void bind(Status actionable, ListenerSink listener) {
        int icon = actionable.getInReplyToId() != null ? R.drawable.ic_reply_all_24dp : R.drawable.ic_reply_24dp;
        if (icon != replyIconRes) {
            replyButton.setImageResource(icon);
            replyIconRes = icon;
        }
        reblogButton.setChecked(actionable.getReblogged());
        favouriteButton.setChecked(actionable.getFavourited());
        bookmarkButton.setChecked(actionable.getBookmarked());
        replyCount = actionable.getRepliesCount();
        reblogCount = actionable.getReblogsCount();
        favouriteCount = actionable.getFavouritesCount();
        replyButton.setOnClickListener(v -> {
            int position = source.currentPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onReply(position);
            }
        });
        reblogButton.setEventListener((button, checked) -> {
            int position = source.currentPosition();
            // With no position the listener is not told and the handler returns false.
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            // Example: on a boosted status the button is checked, so a tap asks onReblog(position,
            // false).
            listener.onReblog(position, !checked);
            return true;
        });
        // Unlike the other toggles, favourite gets a MainScreenCallbacks built from this counter
        // and the listener rather than a lambda.
        favouriteButton.setEventListener(new MainScreenCallbacks(this, listener));
        bookmarkButton.setEventListener((button, checked) -> {
            int position = source.currentPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            listener.onBookmark(position, !checked);
            return true;
        });
        moreButton.setOnClickListener(v -> {
            int position = source.currentPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onMore(v, position);
            }
        });
    }
}
