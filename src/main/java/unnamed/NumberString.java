/*
 * Number backed by its decimal string, which is parsed again on each conversion. Equality and hash
 * use the string itself, so "1" and "1.0" are different values.
 */
package unnamed;

public final class NumberString extends Number {
    public final String value;

    public NumberString(String str) {
        super();
        this.value = str;
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NumberString) && this.value.equals(((NumberString) obj).value);
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public int intValue() {
        String str = this.value;
        Long l = null;
        // Tries int first. A value past the int range but within long is narrowed, keeping the low
        // 32 bits, so 4294967297 gives 1. Anything else, such as "1.5", goes through
        // TuskyHelpers.parseBigDecimal.
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            try {
                l = Long.valueOf(Long.parseLong(str));
            } catch (NumberFormatException unused2) {
            }
            return l != null ?
                    (int) l.longValue()
                    :
                    TuskyHelpers
                            .parseBigDecimal(str)
                            .intValue();
        }
    }

    @Override
    public long longValue() {
        String str = this.value;
        try {
            // Strings that Long rejects, such as "2.7", fall back to the decimal parse.
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return TuskyHelpers
                    .parseBigDecimal(str)
                    .longValue();
        }
    }

    @Override
    public String toString() {
        return this.value;
    }
}
