/*
 * Shared singleton that supplies media-usage AudioAttributes with unknown content type and no
 * flags, adding capture and haptic policies on API 29 and up and spatialization settings on API 32
 * and up.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;

public final class PlaybackAudioAttributes {
  // Platform attributes, built on first use and cached.
  public AudioAttributes attributes;
  /**
   * Single shared instance, so callers share one cached attributes object.
   */
  public static final PlaybackAudioAttributes INSTANCE = new PlaybackAudioAttributes();
  private static final int CONTENT_TYPE = AudioAttributes.CONTENT_TYPE_UNKNOWN;

  private static final int FLAGS = 0;

  private static final int USAGE = AudioAttributes.USAGE_MEDIA;

  static {
    IndexedKeys.ofAll(0, 1, 2, 3, 4);
    KeyFormat.fromIndex(5);
    KeyFormat.fromIndex(6);
  }

  // Builds the attributes once and reuses them afterwards.
  public final AudioAttributes getAttributes() {
    if (attributes == null) {
      AudioAttributes.Builder builder =
          new AudioAttributes.Builder()
              .setContentType(CONTENT_TYPE)
              .setFlags(FLAGS)
              .setUsage(USAGE);
      // Newer builder settings are applied only on releases that provide them, since older
      // platforms lack these methods.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        AudioAttributesApi29.setCapturePolicy(builder);
        AudioAttributesApi29.setHapticPolicy(builder);
      }
      if (Build.VERSION.SDK_INT >= 32) {
        AudioAttributesHelper.setSpatializationBehaviorNever(builder);
        AudioAttributesHelper.setContentNotSpatialized(builder);
      }
      this.attributes = builder.build();
    }
    return this.attributes;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Any two objects of exactly this class are equal, consistent with the fixed hashCode.
    if (o == null || PlaybackAudioAttributes.class != o.getClass()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Fixed value; all instances are equal.
    return -436042064;
  }
}
