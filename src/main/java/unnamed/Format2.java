package unnamed;

import androidx.media3.common.DrmInitData;

/** A media track's format (the copied player code's counterpart of Media3's Format). */
public final class Format2 {
    /** The sample MIME type, e.g. "audio/raw". */
    public final String mimeType;
    public final String containerMimeType;
    public final int width;
    public final int height;
    public final float pixelAspectRatio;
    /** Null for unencrypted media. */
    public final DrmInitData drmInitData;

    public Format2(FormatBuilder builder) {
        this.mimeType = builder.sampleMimeType;
        this.containerMimeType = builder.containerMimeType;
        this.width = builder.width;
        this.height = builder.height;
        this.pixelAspectRatio = builder.pixelAspectRatio;
        this.drmInitData = builder.drmInitData;
    }
}
