package unnamed;

import android.media.AudioAttributes;

import androidx.annotation.RequiresApi;

/** The API 29 audio attribute settings: capture by any app allowed, haptic channels muted. */
@RequiresApi(29)
public abstract class AudioAttributesApi29 {
    public static void setCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static void setHapticPolicy(AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }
}
