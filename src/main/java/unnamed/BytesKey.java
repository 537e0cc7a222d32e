package unnamed;

import java.util.Arrays;

public final class BytesKey extends NamedKey {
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
        // Exact class check: only another BytesKey can be equal.
        if ((BytesKey.class != clazz)) {
            return false;
        }
        final BytesKey bytesKey = (BytesKey) object;
        // Payloads are compared by content, not by reference.
        return name.equals(bytesKey.name) &&
                Arrays.equals(payload, bytesKey.payload);
    }

    @Override
    public final int hashCode() {
        final String name = this.name;

        // Combines the name hash with the payload content hash, matching equals. A null payload
        // hashes to 0.
        final int result = StringUtils.mixHash(527, 31, name);
        return Arrays.hashCode(this.payload) + result;
    }
}
