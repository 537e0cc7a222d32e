/*
 * Renders a notification's headline into a TextView: the account name, wrapped by
 * DiffCallback2.wrapBidi, is put into a format string chosen by notification type, set in bold,
 * given a type-specific tinted start icon, and finally passed through emoji replacement with the
 * account's custom emojis. Emoji reactions also get an inline span built from the reaction's emoji
 * URL.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.fenbevex.tusky.entity.Notification;

import java.util.Arrays;

import social.ree.chudsky.R;

public abstract class NotificationViews {
   /**
    * Returns null when the drawable cannot be loaded; otherwise tints it with the colour resource
    * in SRC_ATOP mode, which keeps the drawable's alpha and replaces its colour.
    */
   public static final Drawable getTintedDrawable(Context context, int drawableId, int colorId) {
      Drawable drawable = context.getDrawable(drawableId);
      if (drawable != null) {
         drawable.setColorFilter(new PorterDuffColorFilter(context.getColor(colorId), PorterDuff.Mode.SRC_ATOP));
         return drawable;
      } else {
         return null;
      }
   }

   public static final void bindNotificationText(TextView textView, NotificationViewData notification) {
      textView.getClass();
      Account3 account = notification.account;
      String name = DiffCallback2.wrapBidi(account.getName());
      SpannableStringBuilder builder = new SpannableStringBuilder();
      Notification.Type type = notification.type;
      Drawable icon;
      // Reblog, status and emoji-reaction types get their own format and icon; any other type
      // falls through to the favourite text and star icon.
      switch (type) {
         case REBLOG: {
            String format = textView.getContext().getString(R.string.notification_reblog_format);
            format.getClass();
            builder.append((CharSequence)String.format(format, Arrays.copyOf(new Object[]{name}, 1)));
            Context context = textView.getContext();
            context.getClass();
            icon = getTintedDrawable(context, R.drawable.ic_repeat_24dp, R.color.theme_accent);
            break;
         }
         case STATUS: {
            String format = textView.getContext().getString(R.string.notification_subscription_format);
            format.getClass();
            builder.append((CharSequence)String.format(format, Arrays.copyOf(new Object[]{name}, 1)));
            Context context = textView.getContext();
            context.getClass();
            icon = getTintedDrawable(context, R.drawable.ic_home_24dp, R.color.theme_accent);
            break;
         }
         case EMOJI_REACTION: {
            String format = textView.getContext().getString(R.string.notification_emoji_format);
            format.getClass();
            String emoji = notification.emoji;
            builder.append((CharSequence)String.format(format, Arrays.copyOf(new Object[]{name, emoji}, 2)));
            String emojiUrl = notification.emojiUrl;
            if (emojiUrl != null && emoji != null) {
               // position of the emoji once the name has replaced the first placeholder
               int emojiIndex = StringUtils2.indexOf(format, "%s", 1, false, 4) - 2;
               int start = name.length() + emojiIndex;
               // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text added at either edge does not join
               // the span.
               builder.setSpan(EmojiUtils.createEmojiSpan(emojiUrl, textView, null, emoji, 8), start, emoji.length() + start, 33);
            }
            Context context = textView.getContext();
            context.getClass();
            icon = getTintedDrawable(context, R.drawable.ic_emoji_24dp, R.color.tusky_green);
            break;
         }
         default: {
            String format = textView.getContext().getString(R.string.notification_favourite_format);
            format.getClass();
            builder.append((CharSequence)String.format(format, Arrays.copyOf(new Object[]{name}, 1)));
            Context context = textView.getContext();
            context.getClass();
            icon = getTintedDrawable(context, R.drawable.ic_star_24dp, R.color.tusky_orange);
            break;
         }
      }

      textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, (Drawable)null, (Drawable)null, (Drawable)null);
      // StyleSpan(1) is bold over the first name.length() characters, which cover the name only
      // when the format starts with its first placeholder.
      builder.setSpan(new StyleSpan(1), 0, name.length(), 33);
      textView.setText(EmojiUtils.replaceEmojisInternal(builder, account.getEmojis(), textView, true));
   }
}
