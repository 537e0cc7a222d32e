/*
 * Holds an id and a muted MkUser behind read-only getters. equals compares both through
 * Objects2.equalsNullSafe. hashCode dereferences both, combining them as the id hash times 31 plus
 * the mutee hash, so it throws if either is null.
 */
package unnamed;

public final class Muting {
    private String id;
    private MkUser mutee;

    public final String getId() {
        return this.id;
    }

    public final MkUser getMutee() {
        return this.mutee;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Muting)) {
            return false;
        }
        final Muting p = (Muting) o;
        if (!(Objects2.equalsNullSafe(this.id, p.id))) {
            return false;
        }
        if (!(Objects2.equalsNullSafe(this.mutee, p.mutee))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        result = this.id.hashCode();
        result = result * 31 + this.mutee.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "MkMuting(id=" + this.id + ", " + "mutee=" + this.mutee + ")";
    }
}
