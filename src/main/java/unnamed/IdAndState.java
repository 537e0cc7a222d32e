/*
 * Mutable pair of a work id and a WorkInfo.State, with value equality and a readable toString.
 */
package unnamed;

import androidx.work.WorkInfo;

public final class IdAndState {
    public String id;
    public WorkInfo.State state;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndState)) {
            return false;
        }
        IdAndState idAndState = (IdAndState) obj;
        // id is compared null-safely and state by identity, which is enough for enum constants.
        if (DrawerUtils.equalsNullSafe(this.id, idAndState.id) && this.state == idAndState.state) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Both fields must be non-null here; the hash is 31 times the id's hash plus the state's
        // hash.
        return this.state.hashCode() + (this.id.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ")";
    }
}
