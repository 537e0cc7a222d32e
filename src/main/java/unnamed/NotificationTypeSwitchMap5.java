/*
 * Lookup table from each notification type's ordinal to a fixed case number from 1 to 14, so code
 * can switch over a type by its position. The table is built once, when the class loads, and a
 * type with no entry keeps 0.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;

public abstract class NotificationTypeSwitchMap5 {
    public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Notification$Type;

    static {
        // The array is sized from the enum's values at run time, so every ordinal is a valid
        // index.
        int[] iArr = new int[Notification.Type.values().length];
        // Each assignment sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError for that entry alone, leaving its slot at 0 and the other entries
        // filled.
        try {
            iArr[Notification.Type.MENTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.STATUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.FOLLOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.FOLLOW_REQUEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.FAVOURITE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.REBLOG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.EMOJI_REACTION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.POLL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.CHAT_MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.MOVE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.MODERATION_WARNING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.ADMIN_SIGN_UP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.ADMIN_REPORT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Notification.Type.PLEROMA_REPORT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // The field is set only after every entry is written; a lookup by ordinal gives, for
        // example, 8 for POLL.
        $SwitchMap$com$fenbevex$tusky$entity$Notification$Type = iArr;
    }
}
