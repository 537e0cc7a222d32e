package unnamed;

/** Mutable builder for {@link ClipTransform}; unset times are C.TIME_UNSET and unset rates C.RATE_UNSET. */
public final class ClipTransformBuilder {
    public long startTimeUs;
    public long endTimeUs;
    public long durationUs;
    public float speed;
    public float pitch;

    public ClipTransformBuilder() {
        this.startTimeUs = -9223372036854775807L;
        this.endTimeUs = -9223372036854775807L;
        this.durationUs = -9223372036854775807L;
        this.speed = -3.4028235E38f;
        this.pitch = -3.4028235E38f;
    }

    /** Used by buildUpon, which sets every field afterwards. */
    public ClipTransformBuilder(int unused) {
        this();
    }
}
