/*
 * Collects a notification's settings in public fields and chained setters. build() copies them
 * into a NotificationCompat.Builder in one pass, adds the stored actions in order, then merges
 * this object's flag bits into the result. Of the inner Notification, only its icon, when,
 * defaults and flags are read. The static normalize overloads and their four aliases pass null
 * through and cut longer text to its first 5120 characters.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * The app's notification builder (the fields of androidx's NotificationCompat.Builder that the app
 * sets directly), handing on to NotificationCompat.Builder in build(). Its static helpers cut text
 * to the 5120 characters a notification keeps.
 */
public final class TextCompat {
    /** Longest text a notification keeps, as NotificationCompat.Builder cuts it. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /** Holds the fields set on the notification itself (icon, flags). */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    public PendingIntent contentIntent;
    public int color;
    public int priority;
    /**
     * Zero is NotificationCompat.VISIBILITY_PRIVATE, so the notification is private unless a
     * caller sets otherwise.
     */
    public int visibility = 0;
    public int number;
    public boolean silent;
    public String groupKey;
    public boolean groupSummary;
    public int groupAlertBehavior;
    public String category;
    public String sortKey;
    public String notificationTag;
    /**
     * Filled by addExtras; putAll replaces keys already present, so a later bundle wins on a
     * shared key.
     */
    private final Bundle extras = new Bundle();
    private final ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
    private Bitmap largeIcon;
    private NotificationCompat.Style style;

    public TextCompat(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The time is taken when this object is made, not when build() runs, unless a caller sets
        // notification.when again.
        this.notification.when = System.currentTimeMillis();
    }

    /** Sets or clears one Notification.FLAG_* bit. */
    public final void setFlag(int mask, boolean value) {
        if (value) {
            // Example: flags 0x2 with setFlag(0x10, true) gives 0x12; setFlag(0x2, false) then
            // gives 0x10.
            this.notification.flags |= mask;
        } else {
            this.notification.flags &= ~mask;
        }
    }

    public final TextCompat addExtras(Bundle bundle) {
        // A null bundle is skipped, and this object is still returned for chaining.
        if (bundle != null) {
            this.extras.putAll(bundle);
        }
        return this;
    }

    public final TextCompat addAction(int icon, CharSequence title, PendingIntent intent) {
        // Actions are kept in the order added and are not checked for duplicates.
        this.actions.add(new NotificationCompat.Action(icon, title, intent));
        return this;
    }

    public final TextCompat setStyle(NotificationCompat.Style style) {
        this.style = style;
        return this;
    }

    public final TextCompat setLargeIcon(Bitmap bitmap) {
        this.largeIcon = bitmap;
        return this;
    }

    public final Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.channelId)
                .setSmallIcon(this.notification.icon)
                .setWhen(this.notification.when)
                .setContentTitle(this.contentTitle)
                .setContentText(this.contentText)
                .setSubText(this.subText)
                .setContentIntent(this.contentIntent)
                .setColor(this.color)
                .setPriority(this.priority)
                .setVisibility(this.visibility)
                .setNumber(this.number)
                .setSilent(this.silent)
                .setGroup(this.groupKey)
                .setGroupSummary(this.groupSummary)
                .setGroupAlertBehavior(this.groupAlertBehavior)
                .setCategory(this.category)
                .setSortKey(this.sortKey)
                .setLargeIcon(this.largeIcon)
                .setDefaults(this.notification.defaults)
                .setStyle(this.style)
                .addExtras(this.extras);
        for (NotificationCompat.Action action : this.actions) {
            builder.addAction(action);
        }
        // The OR below only adds bits, so flags the builder set itself stay, and setFlag(mask,
        // false) cannot clear a bit the builder chose.
        Notification built = builder.build();
        // Flags set here (ongoing, auto-cancel, ...) are kept beside those the builder set.
        built.flags |= this.notification.flags;
        return built;
    }

    public static CharSequence normalize(CharSequence text) {
        if (text == null) {
            return null;
        }
        // Example: a 6000-character text gives its first 5120 characters; one of 5120 or fewer
        // comes back as the same object.
        return text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }

    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        // A String argument picks this overload and gets a String back through substring.
        return text.length() > MAX_CHARSEQUENCE_LENGTH ? text.substring(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }

    /**
     * Each of these four aliases takes the CharSequence overload, so a String passed here comes
     * back typed as a CharSequence.
     */
    public static CharSequence formatText(CharSequence text) {
        return normalize(text);
    }

    public static CharSequence limitLength(CharSequence text) {
        return normalize(text);
    }

    public static CharSequence limitCharSequence(CharSequence text) {
        return normalize(text);
    }

    public static CharSequence limitCharSequenceLength(CharSequence text) {
        return normalize(text);
    }
}
