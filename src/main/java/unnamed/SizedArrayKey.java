/*
 * Mutable key that identifies a pooled array by its size and arrayClass. offer hands the key back
 * to its SwitchedDeque so it can be reused.
 */
package unnamed;

public final class SizedArrayKey
implements PooledKey {
    public int size;
    public Class arrayClass;
    public final SwitchedDeque pool;

    public SizedArrayKey(SwitchedDeque switchedDeque) {
        this.pool = switchedDeque;
    }

    @Override
    public final void offer() {
        this.pool.offer(this);
    }

    @Override
    public final boolean equals(Object object) {
        // The owning pool is ignored, so keys from different pools with the same size and class
        // are equal.
        if (object instanceof SizedArrayKey) {
            SizedArrayKey other = (SizedArrayKey) object;
            if (this.size == other.size && this.arrayClass == other.arrayClass) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int n = this.size;
        Class clazz = this.arrayClass;
        int n2 = clazz != null ? clazz.hashCode() : 0;
        // A null class hashes as 0, so size 4 with no class gives 4 × 31 + 0 = 124.
        return n * 31 + n2;
    }

    @Override
    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.arrayClass + "}";
    }
}
