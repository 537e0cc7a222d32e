/*
 * Key wrapping a BooleanArrayWrapper, equal to another key when the two wrappers are equal.
 */
package unnamed;

public final class CacheKey2 {
    static {
        new androidx.media3.common.Player.Commands.Builder().build();
        androidx.media3.common.util.Util.intToStringMaxRadix(0);
    }

    public final BooleanArrayWrapper value;

    public CacheKey2(BooleanArrayWrapper arrayWrapper) {
        this.value = arrayWrapper;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheKey2)) return false;
        return this.value.equals(((CacheKey2) other).value);
    }

    @Override
    public final int hashCode() {
        BooleanArrayWrapper arr = this.value;
        return arr.values.hashCode();
    }
}
