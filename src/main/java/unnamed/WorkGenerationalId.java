/*
 * Pairs a work spec id with a generation number. Value equality requires both to match, so the
 * same id with a different generation counts as a different key. hashCode combines both fields,
 * and toString prints them.
 */
package unnamed;

public final class WorkGenerationalId {
	public final String workSpecId;

	public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId workGenerationalId = (WorkGenerationalId) other;
        if (!DrawerUtils.equalsNullSafe(this.workSpecId, workGenerationalId.workSpecId)) {
            return false;
        }
        return this.generation == workGenerationalId.generation;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.workSpecId.hashCode();
        // Example: workSpecId "a" (hash 97) with generation 1 gives 97·31 + 1 = 3008.
        return Integer.hashCode(this.generation) + (iHashCode * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WorkGenerationalId(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(")");
        return sb.toString();
    }
}
