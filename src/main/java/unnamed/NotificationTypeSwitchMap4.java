/*
 * Builds, once when the class loads, a lookup from enum ordinals to small case numbers that switch
 * statements use. Each assignment is guarded by NoSuchFieldError, so a constant missing at run
 * time leaves its slot at 0 instead of failing class initialization.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;

public abstract class NotificationTypeSwitchMap4 {
    /**
     * Indexed by Notification.Type.ordinal(); 0 means unmapped, and 1 to 14 follow the assignment
     * order below.
     */
    public static final int[] $SwitchMap$unnamed$ItemKind;

    static {
        // Sized by ItemKind.values(); slots 0 and 1 get 1 and 2 by fixed index rather than by
        // ordinal.
        int[] iArr = new int[ItemKind.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        // Sized from values() at run time, so every ordinal of the loaded enum is in range.
        int[] iArr2 = new int[Notification.Type.values().length];
        try {
            // For example, if MENTION has ordinal 0, slot 0 gets 1, and a switch on the type reads
            // that value to pick its case.
            iArr2[Notification.Type.MENTION.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[Notification.Type.STATUS.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[Notification.Type.FOLLOW.ordinal()] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[Notification.Type.FOLLOW_REQUEST.ordinal()] = 4;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[Notification.Type.REBLOG.ordinal()] = 5;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[Notification.Type.FAVOURITE.ordinal()] = 6;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[Notification.Type.POLL.ordinal()] = 7;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[Notification.Type.EMOJI_REACTION.ordinal()] = 8;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[Notification.Type.CHAT_MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr2[Notification.Type.MOVE.ordinal()] = 10;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr2[Notification.Type.MODERATION_WARNING.ordinal()] = 11;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr2[Notification.Type.ADMIN_SIGN_UP.ordinal()] = 12;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            iArr2[Notification.Type.ADMIN_REPORT.ordinal()] = 13;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            iArr2[Notification.Type.PLEROMA_REPORT.ordinal()] = 14;
        } catch (NoSuchFieldError unused16) {
        }
        // Only the Notification.Type table is stored in the field.
        $SwitchMap$unnamed$ItemKind = iArr2;
    }
}
