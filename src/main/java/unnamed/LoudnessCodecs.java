package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;

/**
 * The codecs whose loudness is managed: primary is the set of registered codecs, secondary the
 * platform's LoudnessCodecController (or null, when none was made).
 */
public final class LoudnessCodecs {
    public final Object primary = new HashSet();
    public Object secondary;

    /** Stops managing the codec; the controller lets it go only if it was registered. */
    public void removeCodec(MediaCodec codec) {
        if (((HashSet) this.primary).remove(codec) && this.secondary != null) {
            ((LoudnessCodecController) this.secondary).removeMediaCodec(codec);
        }
    }
}
