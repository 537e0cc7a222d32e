/*
 * A named option holding a key, a value and a DigestUpdater. equals and hashCode use only the key,
 * so two options with the same key but different values are equal. of() builds one with
 * DEFAULT_CONVERTER.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {
    public static final ApiHelper DEFAULT_CONVERTER = new ApiHelper((byte) 20);

    public final String key;

    public final Object value;

    public final DigestUpdater transformer;

    public volatile byte[] keyBytes;

    public Option(String key, Object value, DigestUpdater transformer) {
        // Rejects a null or empty key, so equals and hashCode can call methods on key without a
        // null check.
        if (TextUtils.isEmpty(key)) {
            CollectionFactory.throwIllegalArgumentMessage("Must not be null or empty");
            throw null;
        }
        this.key = key;
        this.value = value;
        this.transformer = transformer;
    }

    /**
     * The argument order is value first, then key.
     */
    public static Option of(Object obj, String key) {
        return new Option(key, obj, DEFAULT_CONVERTER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option option = (Option) o;
            // Value and transformer are ignored, so options with the same key collapse in sets and
            // maps.
            return this.key.equals(option.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
