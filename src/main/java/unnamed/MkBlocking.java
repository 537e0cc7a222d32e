/*
 * Holds a block record's id and the blocked user, exposes them through getters, and compares both
 * fields null-safely for equality.
 */
package unnamed;

public final class MkBlocking {
    private String id;
    private MkUser blockee;

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof MkBlocking)) {
            return false;
        }
        // Checks the id first, but matching ids are not enough: the blockee must also match.
        if(!DrawerUtils.equalsNullSafe(this.id, ((MkBlocking)o).id)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.blockee, ((MkBlocking)o).blockee);
    }

    public final MkUser getBlockee() {
        return this.blockee;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        return this.blockee.hashCode() + this.id.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "MkBlocking(id=" + this.id + ", blockee=" + this.blockee + ")";
    }
}
