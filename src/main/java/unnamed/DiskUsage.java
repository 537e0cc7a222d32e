/*
 * Holds a nullable total and a nullable used Long, with equality, hashing and a string form based
 * on both fields.
 */
package unnamed;

public final class DiskUsage {

    private final Long total = null;

    private final Long used = null;

    public final Long getTotal() {
        return total;
    }

    public final Long getUsed() {
        return used;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiskUsage)) {
            return false;
        }
        DiskUsage that = (DiskUsage) other;
        // Both fields go to jl3.c as nullable values, and the objects are equal only if both
        // comparisons pass.
        if (!jl3.c(total, that.total)) return false;
        if (!jl3.c(used, that.used)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        Long totalHash = this.total;
        // A null field hashes as 0, so total 2 and used null give 2 * 31 + 0 = 62.
        int result = (totalHash == null ? 0 : totalHash.hashCode()) * 31;
        Long usedHash = this.used;
        return result + (usedHash != null ? usedHash.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Long total = this.total;
        Long used = this.used;
        return "MkDisk(total=" + total + ", used=" + used + ")";
    }
}
