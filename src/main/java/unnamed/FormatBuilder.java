package unnamed;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;

/** The values a {@link Format2} is built from; unset sizes are -1 and the aspect ratio 1. */
public final class FormatBuilder {
    public String sampleMimeType;
    public String containerMimeType;
    public int width = -1;
    public int height = -1;
    public float pixelAspectRatio = 1.0f;
    public DrmInitData drmInitData;
    /** The track's metadata entries. */
    public Metadata filters;
}
