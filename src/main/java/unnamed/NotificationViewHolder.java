package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import social.ree.chudsky.R;

/**
 * View holder for follow and move notifications.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final TextView contentText;
    public final TextView usernameText;
    public final TextView displayNameText;
    public final ImageView avatarView;

    public final StatusDisplayOptions settings;

    /**
     * The four views are looked up once here. settings is kept for avatar animation.
     */
    public NotificationViewHolder(final View itemView, final StatusDisplayOptions settings) {
        super(itemView);

        this.settings = settings;

        contentText = itemView.findViewById(R.id.notification_text);
        usernameText = itemView.findViewById(R.id.notification_username);
        displayNameText = itemView.findViewById(R.id.notification_display_name);
        avatarView = itemView.findViewById(R.id.notification_avatar);
    }

    /**
     * @param account        account the notification is about.
     * @param relationshipTo account that {@code account} moved to; null for a follow notification.
     */
    public final void bindNotification(final Account3 account, Account3 relationshipTo) {
        final Context context = contentText.getContext();
        // Used only by the follow branch.
        final String accountDisplayName = DiffInput.displayName(account.getDisplayName());

        CharSequence text;
        Drawable icon;
        // A move names the target account, and its emojis are applied.
        if (relationshipTo != null) {
            // the account moved to another account
            String format = context.getString(R.string.notification_move_format);
            String relationshipToDisplayName = DiffInput.displayName(relationshipTo.getDisplayName());
            String formattedMessage = String.format(format, relationshipToDisplayName);
            text = EmojiUtils.replaceEmojisInternal(formattedMessage, relationshipTo.getEmojis(), contentText, true);
            icon = context.getDrawable(R.drawable.ic_reply_24dp);
        } else {
            // someone follows the one who gets the notification
            String format = context.getString(R.string.notification_follow_format);
            // A follow names the notifying account and uses that account's emojis.
            String formattedMessage = String.format(format, accountDisplayName);
            text = EmojiUtils.replaceEmojisInternal(formattedMessage, account.getEmojis(), contentText, true);
            icon = context.getDrawable(R.drawable.ic_person_add_24dp);
        }

        // The icon goes at the start edge, so it is on the right in right-to-left layouts.
        contentText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        contentText.setText(text);

        // Runs in both branches, so the account views always show the notifying account, even for
        // a move.
        bindAccount(account);
    }

    /**
     * Binds an account to the view holder.
     * Sets: username, display name, avatar, emojis.
     */
    public final void bindAccount(final Account3 account) {
        final Context context = contentText.getContext();
        final String accountDisplayName = DiffInput.displayName(account.getDisplayName());
        // The raw username is passed through status_username_format.
        final String string = context.getString(R.string.status_username_format, account.getUsername());
        usernameText.setText(string);
        // The custom emojis of the display name are resolved against displayNameText, and the result
        // goes into displayNameText.
        CharSequence name = EmojiUtils.replaceEmojisInternal(accountDisplayName, account.getEmojis(), displayNameText, true);
        displayNameText.setText(name);

        final ImageView avatar = avatarView;
        // The radius is read in pixels on every bind. animateAvatars decides whether animated
        // avatars play.
        final int avatarRadius = avatar.getContext().getResources().getDimensionPixelSize(R.dimen.avatar_radius_42dp);
        AvatarLoader.load(account.getAvatar(), avatar, avatarRadius, settings.animateAvatars);
    }
}
