/*
 * Immutable bundle of a format with its previous format, flags, a reuse result, a session
 * snapshot, a buffer pipeline, a media Timeline and a payload.
 */
package unnamed;

import androidx.media3.common.Timeline;

import java.util.Objects;

public final class FormatHolder {
    public final Format2 format;
    public final Format2 oldFormat;
    public final int flags;
    public final int reuseResult;
    public final ConfigSnapshot drmSession;
    public final BufferPipeline drmSessionManager;

    public final Timeline metadata;
    public final Object payload;

    public FormatHolder(Format2 format, Format2 oldFormat, int flags, int reuseResult, ConfigSnapshot drmSession, BufferPipeline drmSessionManager, Timeline timeline, Object payload) {
        this.format = format;
        this.oldFormat = oldFormat;
        this.flags = flags;
        this.reuseResult = reuseResult;
        this.drmSession = drmSession;
        this.drmSessionManager = drmSessionManager;
        this.metadata = timeline;
        this.payload = payload;
    }

    /**
     * Copies every other field unchanged and replaces only drmSession.
     */
    public final FormatHolder withDrmSession(ConfigSnapshot item) {
        int reuseResult = this.reuseResult;
        return new FormatHolder(this.format, this.oldFormat, this.flags, reuseResult, item, this.drmSessionManager, this.metadata, this.payload);
    }

    public final boolean isRawAudio() {
        // Objects.equals means a null mimeType just yields false; format itself must be non-null.
        return Objects.equals(this.format.mimeType, "audio/raw");
    }
}
