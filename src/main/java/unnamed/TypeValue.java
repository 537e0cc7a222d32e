/*
 * Value kind wrapping a non-null type string. Equality and hash follow the string alone.
 */
package unnamed;

public final class TypeValue implements ValueKind {
    public final String type;

    public TypeValue(String type) {
        type.getClass();
        this.type = type;
    }

    public final boolean equals(Object there) {
        if (this == there) return true;
        if (!(there instanceof TypeValue)) return false;
        TypeValue type2 = (TypeValue)there;
        if (!DrawerUtils.equalsNullSafe(this.type, type2.type)) return false;
        return true;
    }

    public final int hashCode() {
        return this.type.hashCode();
    }

    public final String toString() {
        // The text is built as Type(type=...), without the class's own name.
        return StringHelpers.concat("Type(type=", this.type, ")");
    }
}
