/*
 * Pairs a value with a one-byte type tag, both fixed at construction.
 */
package unnamed;

public final class TypedValue2 {
    public final byte type;
    public final Object value;

    public TypedValue2(Object value, byte type) {
        this.type = type;
        this.value = value;
    }
}
