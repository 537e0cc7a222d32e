/*
 * Binds an account to a list row, filling in the username, the display name with custom emojis,
 * the verified badge, the avatar and an optional bot badge.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import androidx.recyclerview.widget.RecyclerView;
import social.ree.chudsky.R;

public final class StatusViewHolder5 extends RecyclerView.ViewHolder {
    public final boolean animateAvatars;
    public final RowBinding2 binding;
    public final boolean showBotOverlay;
    public String accountId;

    public StatusViewHolder5(View view) {
        super(view);
        this.binding = RowBinding2.bind(view);
        SharedPreferences sharedPreferences = PreferenceHelper.getDefaultSharedPreferences(
                view.getContext());
        // Both preferences are read once per holder, so changing them only affects holders created
        // afterwards.
        showBotOverlay = sharedPreferences.getBoolean("showBotOverlay", true);
        animateAvatars = sharedPreferences.getBoolean("animateGifAvatars", false);
    }

    public final void bindStatus(Account3 account) {
        account.getClass();
        // Keeps the id of the most recently bound account on the holder.
        accountId = account.getId();
        Context context = itemView.getContext();
        RowBinding2 binding = this.binding;
        ImageView botOverlay = (ImageView) binding.botBadge;
        ((TextView) binding.username).setText(context.getString(R.string.status_username_format, account.getUsername()));
        TextView displayName = (EmojiTextView) binding.displayName;
        displayName.setText(EmojiUtils.replaceEmojisInternal(
                account.getDisplayName(), account.getEmojis(), displayName, true));
        ThemeUtils.setVerifiedBadge(displayName, account.getVerification());
        // The avatar corner radius comes from a dimension resource, in pixels.
        int avatarRadius = context.getResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp);
        AvatarLoader.loadAvatar(account.getAvatar(), (ImageView) binding.avatar, avatarRadius, animateAvatars);
        // The badge shows only when the preference is on and the account is a bot. The else branch
        // hides it again so a reused row does not keep a previous account's badge.
        if (showBotOverlay && account.isBot()) {
            botOverlay.setVisibility(View.VISIBLE);
            botOverlay.setImageResource(R.drawable.ic_bot_24dp);
            botOverlay.setBackgroundColor(0x50FFFFFF);
        } else {
            botOverlay.setVisibility(View.GONE);
        }
    }
}
