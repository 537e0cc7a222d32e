/*
 * Static helpers for the send-outbox notifications, plus one-line wrappers over Android
 * notification channel, notification, menu item, text classifier and animator calls. The three
 * show methods pick a title and a text resource and pass them to showOutboxNotification. That
 * method makes sure the send_toots channel exists, then posts under the tag outbox. The
 * notification id is the hash of the source's next link. cancelOutboxNotification removes the
 * notice with that same tag and id.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.fenbevex.tusky.components.drafts.OutboxActivity;

import java.util.Set;

import social.ree.chudsky.R;

public abstract class NotificationHelper {
    public static final void showUnconfirmedNotification(Context context, PagedSource pagedSource) {
        context.getClass();
        pagedSource.getClass();
        // Chat outbox items get the chat-message error title and all other sources get the post
        // error title; the text says the send was unconfirmed.
        showOutboxNotification(context, pagedSource, pagedSource instanceof ChatOutboxItem ? R.string.send_chat_message_error_title : R.string.send_toot_notification_error_title, R.string.outbox_send_unconfirmed);
    }

    public static final void showWaitingNotification(Context context, PagedSource pagedSource) {
        context.getClass();
        pagedSource.getClass();
        // Waiting notices use one title for every kind of source.
        showOutboxNotification(context, pagedSource, R.string.outbox_waiting_title, R.string.outbox_send_waiting);
    }

    public static final void showFailedNotification(Context context, PagedSource pagedSource) {
        context.getClass();
        pagedSource.getClass();
        // Same title choice as the unconfirmed notice, with the failed text.
        showOutboxNotification(context, pagedSource, pagedSource instanceof ChatOutboxItem ? R.string.send_chat_message_error_title : R.string.send_toot_notification_error_title, R.string.outbox_send_failed);
    }

    public static void cancelOutboxNotification(Context context, PagedSource pagedSource) {
        context.getClass();
        pagedSource.getClass();
        // Tag and id must match the ones showOutboxNotification computes, or the posted notice is
        // left in place.
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // With no NotificationManager available, the cancel is skipped without error.
        if (notificationManager != null) {
            notificationManager.cancel("outbox", pagedSource.getNextLink().hashCode());
        }
    }

    public static void checkBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.canBypassDnd();
    }

    /**
     * The argument order differs from the NotificationChannel constructor: importance comes first
     * here and id last.
     */
    public static NotificationChannel createChannel(int importance, CharSequence name, String id) {
        return new NotificationChannel(id, name, importance);
    }

    public static void createNotificationChannel(NotificationManager notificationManager, NotificationChannel notificationChannel) {
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public static void createOutboxChannel(Context context) {
        context.getClass();
        if (LogoutHelper.channelsSupported) {
            // ApiCompat.ensureChannelsSupported(): no file holds the class or says what it does beyond the check above.
            // The channel name comes from the LocaleUtils-localized context, so it follows the
            // app's locale.
            String string = LocaleUtils.getLocalizedContext(context).getString(R.string.send_toot_notification_channel_name);
            // Importance 2 is NotificationManager.IMPORTANCE_LOW. Creating a channel that already
            // exists updates it rather than adding a second one, so this can run before every
            // post.
            NotificationChannel notificationChannel = new NotificationChannel("send_toots", string, 2);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    public static void enableLights(NotificationChannel notificationChannel, boolean enabled) {
        notificationChannel.enableLights(enabled);
    }

    public static void enableVibration(NotificationChannel notificationChannel, boolean enabled) {
        notificationChannel.enableVibration(enabled);
    }

    public static Set<String> getAllowedDataTypes(RemoteInput remoteInput) {
        return remoteInput.getAllowedDataTypes();
    }

    public static AudioAttributes getAudioAttributes(NotificationChannel notificationChannel) {
        return notificationChannel.getAudioAttributes();
    }

    public static int getBadgeIconType(Notification notification) {
        return notification.getBadgeIconType();
    }

    public static String getChannelId(Notification notification) {
        return notification.getChannelId();
    }

    public static String getDescription(NotificationChannel notificationChannel) {
        return notificationChannel.getDescription();
    }

    public static String getGroup(NotificationChannel notificationChannel) {
        return notificationChannel.getGroup();
    }

    public static int getGroupAlertBehavior(Notification notification) {
        return notification.getGroupAlertBehavior();
    }

    public static String getId(NotificationChannel notificationChannel) {
        return notificationChannel.getId();
    }

    public static int getImportance(NotificationChannel notificationChannel) {
        return notificationChannel.getImportance();
    }

    public static int getLightColor(NotificationChannel notificationChannel) {
        return notificationChannel.getLightColor();
    }

    public static void getLockscreenVisibility(NotificationChannel notificationChannel) {
        notificationChannel.getLockscreenVisibility();
    }

    public static CharSequence getName(NotificationChannel notificationChannel) {
        return notificationChannel.getName();
    }

    public static NotificationChannel getNotificationChannel(NotificationManager notificationManager) {
        // Always queries the channel whose id is crash_reports; Android returns null when that
        // channel has not been created.
        return notificationManager.getNotificationChannel("crash_reports");
    }

    public static long getNotificationTimeout(Notification notification) {
        return notification.getTimeoutAfter();
    }

    public static CharSequence getSettingsText(Notification notification) {
        return notification.getSettingsText();
    }

    public static String getShortcutId(Notification notification) {
        return notification.getShortcutId();
    }

    public static Uri getSound(NotificationChannel notificationChannel) {
        return notificationChannel.getSound();
    }

    public static TextClassifier getTextClassifier(TextView textView) {
        // The classifier comes from the view's own context.
        TextClassificationManager textClassificationManager = textView.getContext().getSystemService(TextClassificationManager.class);
        if (textClassificationManager != null) {
            return textClassificationManager.getTextClassifier();
        }
        // Falls back to TextClassifier.NO_OP when the service is missing, so callers still get a
        // usable classifier.
        return TextClassifier.NO_OP;
    }

    public static long[] getVibrationPattern(NotificationChannel notificationChannel) {
        return notificationChannel.getVibrationPattern();
    }

    public static boolean hasBadge(NotificationChannel notificationChannel) {
        return notificationChannel.canShowBadge();
    }

    public static void setShowBadge(NotificationChannel notificationChannel, boolean showBadge) {
        notificationChannel.setShowBadge(showBadge);
    }

    public static boolean shouldShowLights(NotificationChannel notificationChannel) {
        return notificationChannel.shouldShowLights();
    }

    public static boolean shouldVibrate(NotificationChannel notificationChannel) {
        return notificationChannel.shouldVibrate();
    }

    public static void setAllowDataType(RemoteInput.Builder builder, String mimeType) {
        builder.setAllowDataType(mimeType, true);
    }

    public static void setAlphabeticShortcut(MenuItem menuItem, char alphaChar, int modifiers) {
        menuItem.setAlphabeticShortcut(alphaChar, modifiers);
    }

    public static void setContentDescription(MenuItem menuItem, CharSequence contentDescription) {
        menuItem.setContentDescription(contentDescription);
    }

    public static void setDescription(NotificationChannel notificationChannel, String description) {
        notificationChannel.setDescription(description);
    }

    public static void setGroup(NotificationChannel notificationChannel, String groupId) {
        notificationChannel.setGroup(groupId);
    }

    public static void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    public static void setLightColor(NotificationChannel notificationChannel, int color) {
        notificationChannel.setLightColor(color);
    }

    public static void setNumericShortcut(MenuItem menuItem, char numericChar, int modifiers) {
        menuItem.setNumericShortcut(numericChar, modifiers);
    }

    public static void setSound(NotificationChannel notificationChannel, Uri uri, AudioAttributes audioAttributes) {
        notificationChannel.setSound(uri, audioAttributes);
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence tooltipText) {
        menuItem.setTooltipText(tooltipText);
    }

    public static void setVibrationPattern(NotificationChannel notificationChannel, long[] pattern) {
        notificationChannel.setVibrationPattern(pattern);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // A null permission means any sender may deliver, and a null scheduler runs the receiver
        // on the main thread; the flags are 0.
        return context.registerReceiver(broadcastReceiver, intentFilter, null, null, 0);
    }

    public static void reverseAnimator(AnimatorSet animatorSet) {
        animatorSet.getClass();
        animatorSet.reverse();
    }

    public static void dispatchPointerCapture(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }

    public static void setCurrentPlayTime(AnimatorSet animatorSet, long playTime) {
        animatorSet.getClass();
        animatorSet.setCurrentPlayTime(playTime);
    }

    public static final void showOutboxNotification(final Context context, final PagedSource pagedSource, final int titleRes, final int textRes) {
        // Without a NotificationManager, nothing is built or posted.
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        // The channel is created before notify because, on systems with channels, a notification
        // posted to a channel that does not exist is not shown.
        createOutboxChannel(context);
        // Strings come from the localized context so they follow the app's locale, while the
        // intent, PendingIntent and color use the original context.
        final Context localizedContext = LocaleUtils.getLocalizedContext(context);
        // Deriving the id from the next link means a later notice for the same source replaces the
        // earlier one. Two sources whose links hash the same overwrite each other.
        final int hashCode = pagedSource.getNextLink().hashCode();
        // The activity receives the source's timestamp under the extra outbox_account_id.
        Intent intent = new Intent(context, OutboxActivity.class).putExtra("outbox_account_id", pagedSource.getTimestamp());
        intent.getClass();
        TextCompat textCompat = new TextCompat(context, "send_toots");
        textCompat.notification.icon = R.drawable.ic_notify;
        textCompat.contentTitle = TextCompat.formatText(localizedContext.getString(titleRes));
        textCompat.contentText = TextCompat.formatText(localizedContext.getString(textRes));
        // The link hash doubles as the PendingIntent request code, so each source gets its own
        // pending intent.
        textCompat.contentIntent = PendingIntent.getActivity(context, hashCode, intent, 201326592);
        textCompat.setFlag(16, true);
        textCompat.color = context.getColor(R.color.tusky_blue);
        final String key = pagedSource.getKey();
        // With a non-empty key, the expanded style shows the message text, a blank line and then
        // the key; with an empty key only the short text is set.
        if (key.length() > 0) {
            NotificationStyle notificationStyle = new NotificationStyle(false);
            notificationStyle.textContent = TextCompat.formatText(localizedContext.getString(textRes) + "\n\n" + key);
            textCompat.setStyle(notificationStyle);
        }
        notificationManager.notify("outbox", hashCode, textCompat.build());
    }
}
