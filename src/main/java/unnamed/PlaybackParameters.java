/*
 * Immutable playback speed and pitch, with DEFAULT at 1 for both; the constructor passes speed > 0
 * and pitch > 0 to CheckUtils.l before storing them.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackParameters {

    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1, 1);

    public final float speed;

    public final int speedKey;

    public final float pitch;

    static {
        MediaUtil.C(0);
        MediaUtil.C(1);
    }

    public PlaybackParameters(float speed, float pitch) {
        CheckUtils.l(speed > 0);
        CheckUtils.l(pitch > 0);
        this.speed = speed;
        this.pitch = pitch;
        // Speed in thousandths, rounded to nearest: 1.25f gives 1250, 0.5f gives 500.
        speedKey = Math.round(speed * 1000);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PlaybackParameters other = (PlaybackParameters) o;
        // Exact float comparison of speed and pitch only; speedKey is derived from speed and is
        // left out, as it is in hashCode.
        return this.speed == other.speed && this.pitch == other.pitch;
    }

    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + Float.floatToRawIntBits(speed);
        result = 31 * result + Float.floatToRawIntBits(pitch);
        return result;
    }

    @Override
    public final String toString() {
        return String.format(
                Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
    }
}
