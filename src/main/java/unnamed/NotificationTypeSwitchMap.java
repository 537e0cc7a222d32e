/*
 * Builds, once at class load, a lookup table from Notification.Type ordinals to small case
 * numbers, published as $SwitchMap$unnamed$bk5 so that a switch over a notification type can
 * branch on an int.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;

public abstract class NotificationTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$bk5;

    static {
        int[] groupMap = new int[FilterPolicy.values().length];
        try {
            groupMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            groupMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            groupMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        // Sized to the enum's constant count so every ordinal has a slot; any type not listed
        // below reads 0.
        int[] typeMap = new int[Notification.Type.values().length];
        try {
            // Each write sits in its own try, so a constant missing from the loaded enum throws
            // NoSuchFieldError and leaves only its own entry at 0.
            typeMap[Notification.Type.CHAT_MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[Notification.Type.MODERATION_WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[Notification.Type.FOLLOW.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[Notification.Type.FOLLOW_REQUEST.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[Notification.Type.MOVE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[Notification.Type.ADMIN_REPORT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[Notification.Type.PLEROMA_REPORT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[Notification.Type.ADMIN_SIGN_UP.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$bk5 = typeMap;
    }
}
