/*
 * Maps Notification.Type ordinals to case numbers 1, 2 and 3 for REBLOG, STATUS and
 * EMOJI_REACTION; all other types stay 0. Each entry is guarded, so a missing enum constant leaves
 * its slot at 0 instead of failing class initialization.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;

public abstract class NotificationTypeMap {
    public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Notification$Type;

    static {
        int[] ordinals = new int[Notification.Type.values().length];
        try {
            ordinals[Notification.Type.REBLOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Notification.Type.STATUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Notification.Type.EMOJI_REACTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenbevex$tusky$entity$Notification$Type = ordinals;
    }
}
