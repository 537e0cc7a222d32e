/*
 * Holds an ID3 frame with id GEOB that carries a MIME type, a filename, a description and a raw
 * byte payload. Two frames are equal only when both are exactly this class and all four fields
 * match, with the payload compared element by element. hashCode mixes the same four fields.
 * toString prints the id and the three strings but not the payload.
 */
package unnamed;

import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.Arrays;
import java.util.Objects;

public final class GeobFrame extends Id3Frame {
    public final String description;
    public final String filename;
    public final String mimeType;
    public final byte[] data;

    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                Class<?> clazz = o.getClass();
                if (GeobFrame.class == clazz) {
                    GeobFrame geobFrame = (GeobFrame) o;
                    // Only mimeType is compared in a null-tolerant way. filename and description
                    // are dereferenced directly, so a null filename or description on this frame
                    // throws NullPointerException.
                    if (Objects.equals(mimeType, geobFrame.mimeType) && filename.equals(geobFrame.filename) && description.equals(geobFrame.description) && Arrays.equals(data, geobFrame.data)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        String str = mimeType;
        if (str != null) {
            // 527 is 17 × 31, the seed times the multiplier; a null mimeType adds nothing to it.
            i = str.hashCode() + 527;
        } else {
            i = 527;
        }
        return Arrays.hashCode(data) + StringUtils.mixHash(StringUtils.mixHash(i * 31, 31, filename), 31, description);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(id);
        sb.append(": mimeType=");
        sb.append(mimeType);
        sb.append(", filename=");
        sb.append(filename);
        sb.append(", description=");
        sb.append(description);
        return sb.toString();
    }
}
