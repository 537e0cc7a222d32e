/*
 * Static helpers that each apply one spatialization setting to an AudioAttributes.Builder: content
 * flagged as not spatialized, and spatialization behavior value 0.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
   public static void setContentNotSpatialized(AudioAttributes.Builder builder) {
      builder.setIsContentSpatialized(false);
   }

   public static void setSpatializationBehaviorNever(AudioAttributes.Builder builder) {
      builder.setSpatializationBehavior(0);
   }
}
