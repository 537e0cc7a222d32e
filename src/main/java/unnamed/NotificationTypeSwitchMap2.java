/*
 * Lookup table from Notification.Type ordinals to the switch case numbers 1 to 7 for seven types.
 * Every other type keeps 0. The table is filled once, in the static initializer.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;

public abstract class NotificationTypeSwitchMap2 {
   public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Notification$Type;

   static {
      int[] map = new int[Notification.Type.values().length];
      // Each entry has its own try block. If a constant is missing at run time, the
      // NoSuchFieldError is caught, that slot stays 0, and the remaining entries are still filled.
      try {
         map[Notification.Type.MENTION.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[Notification.Type.STATUS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[Notification.Type.FAVOURITE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[Notification.Type.REBLOG.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         map[Notification.Type.EMOJI_REACTION.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         map[Notification.Type.POLL.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         map[Notification.Type.CHAT_MESSAGE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$fenbevex$tusky$entity$Notification$Type = map;
   }
}
