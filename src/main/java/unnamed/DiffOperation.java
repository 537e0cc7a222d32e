/*
 * Value object for one list change, made of a type flag (add, remove, update or move), a start
 * position, an item count and an optional payload. Equality compares all four fields, but two
 * one-step moves written with their positions swapped also count as equal. The hash leaves out the
 * payload, and toString gives a short debug form keyed by identity hash.
 */
package unnamed;

public final class DiffOperation {
    public static final byte ADD = 1;
    public static final byte REMOVE = 2;
    public static final byte UPDATE = 4;
    public static final byte MOVE = 8;
    public byte type;
    public int positionStart;
    public Object payload;
    public int itemCount;

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DiffOperation)) return false;
        DiffOperation o = (DiffOperation) other;
        if (this.type != o.type) return false;
        // a move by one position equals the same move written the other way round
        if (this.type == MOVE && Math.abs(this.itemCount - this.positionStart) == 1 && this.itemCount == o.positionStart && this.positionStart == o.itemCount) {
            return true;
        }
        if (this.itemCount != o.itemCount) return false;
        if (this.positionStart != o.positionStart) return false;
        Object localObject = this.payload;
        if (localObject != null ? !localObject.equals(o.payload) : o.payload != null) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int type = this.type;
        int start = this.positionStart;
        // The payload is not part of the hash. Worked example: an ADD at 5 covering 2 items gives
        // (1*31+5)*31+2 = 1118.
        return ((type * 31 + start) * 31) + this.itemCount;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");
        // Any type value other than the four single flags, such as a combination of bits or 0,
        // prints as "??".
        String typeStr = "??";
        switch (type) {
            case ADD: typeStr = "add"; break;
            case UPDATE: typeStr = "up"; break;
            case REMOVE: typeStr = "rm"; break;
            case MOVE: typeStr = "mv"; break;
        }
        sb.append(typeStr);
        sb.append(",s:");
        sb.append(this.positionStart);
        sb.append("c:");
        sb.append(this.itemCount);
        sb.append(",p:");
        sb.append(this.payload);
        sb.append("]");
        return sb.toString();
    }
}
