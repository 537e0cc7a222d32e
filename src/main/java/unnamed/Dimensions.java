/*
 * Immutable width-height pair where -1 marks an unset side; equality, hashing and the "WxH" text
 * form all use both sides.
 */
package unnamed;

public final class Dimensions {
    /**
     * Both sides are -1, so it prints as "-1x-1".
     */
    public static final Dimensions UNSET = new Dimensions(-1, -1);

    static {
        new Dimensions(0, 0);
        CacheUtil.encodeIndex(0);
        CacheUtil.encodeIndex(1);
    }

    public Dimensions(int i, int i2) {
        // -1 marks an unset dimension; any other value must not be negative.
        Preconditions.checkArgument((i == -1 || i >= 0) && (i2 == -1 || i2 >= 0));
        this.width = i;
        this.height = i2;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Dimensions) {
            Dimensions dimen = (Dimensions) o;
            return width == dimen.width && height == dimen.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.width;
        // Rotates width by 16 bits and XORs in height: width 1 and height 2 give 65536 ^ 2 =
        // 65538, so swapped sides hash differently.
        return this.height ^ (i << 16 | i >>> 16);
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
    public final int width, height;
}
