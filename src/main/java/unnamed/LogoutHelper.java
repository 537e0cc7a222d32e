package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;

import social.ree.chudsky.R;

/**
 * The system notifications of the accounts: one channel group per account, a channel per
 * notification type and per admin category in it, and the posting and clearing of the
 * notifications (tag = account prefix + "post:" + status id or "notification:" + id, id 1).
 */
public final class LogoutHelper {
    /** Notification channels exist from API 26. */
    public static final boolean channelsSupported = Build.VERSION.SDK_INT >= 26;
    /** Read by callers only to have the class loaded before they post. */
    public static boolean enabled = channelsSupported;
    public static boolean debugEnabled = false;

    private LogoutHelper() {
    }

    /** The channel of one admin category of the account. */
    public static String channelId(Account account, AccountInfo2 category) {
        return "moderation:" + account.getIdentifier() + ":" + category.key;
    }

    /** The channel of one notification type of the account. */
    public static String channelId(Account account, Notification.Type type) {
        return type.getPresentation() + ":" + account.getIdentifier();
    }

    /**
     * Lets a notification built with no defaults sound, vibrate and light as the account's
     * notification settings choose (channels take these over from API 26).
     */
    public static void applyAlertSettings(Account account, NotificationCompat.Builder builder) {
        int defaults = 0;
        if (account.notificationSound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (account.notificationVibration) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (account.notificationLight) {
            defaults |= NotificationCompat.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
    }

    /** Creates (or renames) the account's channel group and every channel in it. */
    public static void createChannels(Account account, Context context) {
        if (!channelsSupported) {
            return;
        }
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        String group = account.getIdentifier();
        notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(group, account.getFullName()));
        ArrayList<NotificationChannel> channels = new ArrayList<>();
        for (Notification.Type type : Notification.Type.values()) {
            if (type == Notification.Type.UNKNOWN) {
                continue;
            }
            channels.add(buildChannel(account, channelId(account, type), typeName(context, type), group));
        }
        for (AccountInfo2 category : AccountInfo2.values()) {
            String name = context.getString(category == AccountInfo2.REPORTS ? R.string.notification_channel_reports : R.string.notification_channel_sign_ups);
            channels.add(buildChannel(account, channelId(account, category), name, group));
        }
        notificationManager.createNotificationChannels(channels);
    }

    /** Creates the account's channels unless they are there already. */
    public static void ensureChannels(Account account, Context context) {
        if (!channelsSupported) {
            return;
        }
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager != null && notificationManager.getNotificationChannel(channelId(account, Notification.Type.MENTION)) == null) {
            createChannels(account, context);
        }
    }

    /**
     * Posts the system notification of one server notification. Only [alert] lets it sound or
     * vibrate; a notification that replaces one already shown stays quiet.
     */
    public static void makeNotification(Context context, Notification notification, Account account, boolean alert) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager == null) {
            return;
        }
        ensureChannels(account, context);
        Status status = notification.getStatus();
        String tag = status != null ? "post:" + status.getId() : "notification:" + notification.getId();
        StatusBarNotification existing = DrawerUtils.findExistingNotification(notificationManager, account, tag, notification);

        // The first commit's title and text of the notification. Types it gives no title (an
        // edit, an unknown type) get the generic one; the second text is the long form.
        String title = NotificationHelper3.getNotificationTitle(context, notification, account, false);
        Pair2 text = NotificationHelper3.getNotificationPair(context, notification, null);

        // The first commit's builder: the account's channel, icon, colour and group, the main screen for the
        // account when tapped and NotificationClearBroadcastReceiver when dismissed.
        NotificationCompat.Builder builder = SettingsUtils.buildNotification(account, context, notification)
                .setContentTitle(title != null ? title : context.getString(R.string.title_notifications))
                .setContentText(text.first)
                .setSubText(account.getFullName())
                .setOnlyAlertOnce(true)
                .setSilent(!alert || existing != null);
        if (text.second != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text.second));
        }
        if (status != null) {
            ArrayList<String> statusIds = new ArrayList<>();
            statusIds.add(status.getId());
            builder.getExtras().putStringArrayList("chudsky.groupStatusIds", statusIds);
        }
        String postTag = existing != null ? existing.getTag() : NotificationKeys.accountPrefix(account) + tag;
        notificationManager.notify(postTag, 1, builder.build());
        // The account's list of shown notifications (a JSON array of their ids), which
        // NotificationClearBroadcastReceiver empties when they are dismissed; the caller saves the account.
        try {
            org.json.JSONArray shown = new org.json.JSONArray(account.activeNotifications);
            for (int i = 0; i < shown.length(); i++) {
                if (notification.getId().equals(shown.optString(i))) {
                    return;
                }
            }
            account.activeNotifications = shown.put(notification.getId()).toString();
        } catch (org.json.JSONException e) {
            account.activeNotifications = new org.json.JSONArray().put(notification.getId()).toString();
        }
    }

    /**
     * Offers the app-update consent (AppUpdateConsentDialog, tagged "appUpdateConsent") to the active
     * account once, or again when forced; never while one shows or the activity saved its state.
     */
    public static void handleUpdatePrompt(ThemedBaseActivity activity, AccountManager accountManager, ServerInfoRepository serverInfo, boolean force) {
        android.content.SharedPreferences preferences = PreferenceHelper.getDefaultSharedPreferences(activity);
        Account account = accountManager.activeAccount;
        androidx.fragment.app.FragmentManager fragments = activity.getSupportFragmentManager();
        if (account == null || fragments.isStateSaved() || fragments.findFragmentByTag("appUpdateConsent") != null
                || (!force && preferences.getBoolean("appUpdatesPrompted", false))) {
            return;
        }
        AppUpdateConsentDialog dialog = new AppUpdateConsentDialog();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("account", account.getFullName());
        arguments.putLong("accountId", account.id);
        dialog.setArguments(arguments);
        dialog.show(fragments, "appUpdateConsent");
        preferences.edit().putBoolean("appUpdatesPrompted", true).apply();
    }

    /** Removes every system notification of the active account, as its notifications are in view. */
    public static void clearNotifications(Context context, AccountManager accountManager) {
        Account account = accountManager.activeAccount;
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (account == null || notificationManager == null) {
            return;
        }
        String prefix = NotificationKeys.accountPrefix(account);
        for (StatusBarNotification shown : notificationManager.getActiveNotifications()) {
            String tag = shown.getTag();
            if (shown.getId() == 1 && tag != null && tag.startsWith(prefix)) {
                notificationManager.cancel(tag, 1);
            }
        }
    }

    private static NotificationChannel buildChannel(Account account, String id, String name, String group) {
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setGroup(group);
        channel.enableLights(account.notificationLight);
        channel.enableVibration(account.notificationVibration);
        channel.setShowBadge(true);
        if (!account.notificationSound) {
            channel.setSound(null, null);
        }
        return channel;
    }

    private static String typeName(Context context, Notification.Type type) {
        int name;
        switch (type) {
            case MENTION: name = R.string.notification_channel_mention; break;
            case REBLOG: name = R.string.notification_channel_reblog; break;
            case FAVOURITE: name = R.string.notification_channel_favourite; break;
            case FOLLOW: name = R.string.notification_channel_follow; break;
            case FOLLOW_REQUEST: name = R.string.notification_channel_follow_request; break;
            case POLL: name = R.string.notification_channel_poll; break;
            case STATUS: name = R.string.notification_channel_status; break;
            case UPDATE: name = R.string.notification_channel_update; break;
            case MOVE: name = R.string.notification_channel_move; break;
            case EMOJI_REACTION: name = R.string.notification_channel_emoji_reaction; break;
            case CHAT_MESSAGE: name = R.string.notification_channel_chat_message; break;
            case ADMIN_SIGN_UP: name = R.string.notification_channel_sign_ups; break;
            case MODERATION_WARNING: name = R.string.notification_channel_moderation_warning; break;
            default: name = R.string.notification_channel_reports; break;
        }
        return context.getString(name);
    }
}
