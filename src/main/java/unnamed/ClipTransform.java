/*
 * Immutable set of start, end and duration values plus speed and pitch. It is built from a
 * ClipTransformBuilder, and buildUpon turns it back into one so some fields can be edited.
 * Equality compares all five fields, and hashCode combines them in the same order.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class ClipTransform {
    public final float pitch;
    public final long startTimeUs, endTimeUs, durationUs;
    public final float speed;

    static {
        new ClipTransform(new ClipTransformBuilder());
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
    }

    public ClipTransform(ClipTransformBuilder clipTransformBuilder) {
        this.startTimeUs = clipTransformBuilder.startTimeUs;
        this.endTimeUs = clipTransformBuilder.endTimeUs;
        this.durationUs = clipTransformBuilder.durationUs;
        this.speed = clipTransformBuilder.speed;
        this.pitch = clipTransformBuilder.pitch;
    }

    public final ClipTransformBuilder buildUpon() {
        // Copies every field into a new builder, so a caller can change some of them and build a
        // new instance.
        ClipTransformBuilder clipTransformBuilder = new ClipTransformBuilder(0);
        clipTransformBuilder.startTimeUs = this.startTimeUs;
        clipTransformBuilder.endTimeUs = this.endTimeUs;
        clipTransformBuilder.durationUs = this.durationUs;
        clipTransformBuilder.speed = this.speed;
        clipTransformBuilder.pitch = this.pitch;
        return clipTransformBuilder;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipTransform)) {
            return false;
        }
        ClipTransform clipTransform = (ClipTransform) obj;
        // Floats compare with ==, so a NaN speed or pitch never equals itself, while 0.0 and -0.0
        // count as equal.
        return this.startTimeUs == clipTransform.startTimeUs && this.endTimeUs == clipTransform.endTimeUs && this.durationUs == clipTransform.durationUs && this.speed == clipTransform.speed && this.pitch == clipTransform.pitch;
    }

    public final int hashCode() {
        long j = this.startTimeUs;
        long j1 = this.endTimeUs;
        // Each long folds its high and low 32 bits together with XOR, then the fields are chained
        // with the multiplier 31.
        int i = (((int) (j ^ (j >>> 32))) * 31) + ((int) (j1 ^ (j1 >>> 32)));
        long j2 = this.durationUs;
        int i2 = (i * 31) + ((int) (j2 ^ (j2 >>> 32)));
        float f = this.speed;
        // -0.0f != 0.0f is false, so both zeros hash to 0, which matches equals treating them as
        // equal.
        int floatToIntBits = (i2 * 31) + (f != 0.0f ? Float.floatToIntBits(f) : 0);
        float f2 = this.pitch;
        return (floatToIntBits * 31) + (f2 != 0.0f ? Float.floatToIntBits(f2) : 0);
    }
}
