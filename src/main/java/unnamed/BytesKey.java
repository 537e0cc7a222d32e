/*
 * ID3 frame that pairs a frame id with a byte payload and compares by id and payload contents
 * rather than by array identity.
 */
package unnamed;

import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.Arrays;

public final class BytesKey extends Id3Frame {
    public final byte[] payload;

    public BytesKey(final String name, final byte[] payload) {
        super(name);
        this.payload = payload;
    }

    @Override
    public final boolean equals(final Object object) {

        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        final Class<?> clazz = object.getClass();
        // Exact class match, so an instance of any other Id3Frame type never equals this one.
        if ((BytesKey.class != clazz)) {
            return false;
        }
        final BytesKey bytesKey = (BytesKey) object;
        // id.equals needs a non-null id on this instance; the payloads are compared element by
        // element.
        return id.equals(bytesKey.id) &&
                Arrays.equals(payload, bytesKey.payload);
    }

    @Override
    public final int hashCode() {
        final String name = this.id;

        // The id goes through StringUtils.mixHash with 527 and 31, and the payload's content hash
        // is added, so equal payload contents add equal amounts.
        final int result = StringUtils.mixHash(527, 31, name);
        return Arrays.hashCode(this.payload) + result;
    }
}
