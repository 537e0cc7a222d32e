package unnamed;

import java.util.Date;
import java.util.Locale;

/**
 * Extracts the creation timestamp embedded in ID strings of several formats.
 */
public final class IdTimestamps {
    private static final long AID_EPOCH = 946_684_800_000L;
    /**
     * Equals 2^47. IDs whose first hex digit is at least '8' have a 12-digit value of at least
     * 0x800000000000, so subtracting this leaves milliseconds. For example, "800000000064" gives
     * 100.
     */
    private static final long MEID_OFFSET = 140_737_488_355_328L;
    private static final String CROCKFORD = "0123456789ABCDEFGHJKMNPQRSTVWXYZ";

    /**
     * Returns the timestamp embedded in an ID.
     *
     * @param id An ID to parse.
     * @return The timestamp from the ID, or null if unavailable or not positive.
     */
    public static final Date parseTimestamp(final String id) {
        // Throws NullPointerException for a null id.
        id.getClass();
        Long timestamp = null;
        if (id.length() == 16 || id.length() == 10) {
            // Base-36 milliseconds since AID_EPOCH in the first 8 characters
            boolean valid = true;
            for (int index = 0; index < id.length(); index += 1) {
                char ch = id.charAt(index);
                // Every character must be a digit or lowercase a to z, so uppercase IDs are
                // rejected. Ten-character IDs still use only their first 8.
                if (!Character.isDigit(ch) && (ch < 'a' || ch > 'z')) {
                    valid = false;
                    break;
                }
            }

            if (valid) {
                Long value = RadixParser.K(36, id.substring(0, 8));
                if (value != null) {
                    timestamp = value + AID_EPOCH;
                }
            }
        } else if (id.length() == 24 && id.charAt(0) == 'g') {
            // Characters 1 to 11 are read as hex milliseconds. Characters are not checked beyond
            // what the parser accepts.
            timestamp = RadixParser.K(16, id.substring(1, 12));
        } else if (id.length() == 24) {
            boolean valid = true;
            for (int index = 0; index < id.length(); index += 1) {
                char ch = id.charAt(index);
                if (!Character.isDigit(ch) && (ch < 'a' || ch > 'f')) {
                    valid = false;
                    break;
                }
            }

            if (valid) {
                if (id.charAt(0) >= '8') {
                    // Offset milliseconds in the first 12 hex digits
                    Long value = RadixParser.K(16, id.substring(0, 12));
                    if (value != null) {
                        timestamp = value - MEID_OFFSET;
                    }
                } else {
                    // Seconds in the first 8 hex digits
                    Long value = RadixParser.K(16, id.substring(0, 8));
                    if (value != null) {
                        // For example, a prefix of "5f000000" is 1593835520 seconds, giving
                        // 1593835520000 ms.
                        timestamp = value * 1000L;
                    }
                }
            }
        } else if (id.length() == 26) {
            // Crockford base-32 milliseconds in the first 10 characters
            String base32 = id.substring(0, 10).toUpperCase(Locale.ROOT);
            long epochMs = 0L;
            boolean valid = true;
            for (int index = 0; index < base32.length(); index += 1) {
                // Returns a negative value for characters outside the alphabet, such as I, L, O
                // and U after uppercasing.
                int value = os7.c0(CROCKFORD, base32.charAt(index), 0, 6);
                if (value < 0) {
                    valid = false;
                    break;
                }

                // Ten characters of 5 bits each make at most 50 bits, so this never overflows a
                // long.
                epochMs = (epochMs * 32L) + value;
            }

            if (valid) {
                timestamp = epochMs;
            }
        }

        // Zero or negative results, such as a small offset ID, also give null.
        return timestamp != null && timestamp.longValue() > 0L ? new Date(timestamp.longValue()) : null;
    }
}
