/*
 * Immutable holder of four load results for a server view, with value equality, hashing and text.
 * getDetails returns the restrictions field and getBlocks the instance field. getAccountState
 * turns a status whose value is a Pair into a new Success carrying a ResolveAccountCoroutine built
 * from the pair's target and list.
 */
package unnamed;

public final class LoadedState {
    public final Outcome instance;
    public final Outcome status;
    public final Outcome restrictions;
    public final Outcome allows;

    public LoadedState(Outcome item, Outcome status, Outcome restrictions, Outcome allows) {
        // status and restrictions must be non-null, since getClass throws on null; instance and
        // allows may be null, which hashCode handles.
        status.getClass();
        restrictions.getClass();
        this.instance = item;
        this.status = status;
        this.restrictions = restrictions;
        this.allows = allows;
    }

    /** The server's details (the instance load), as the domain profile's load (ProfileStateLoader) reads them. */
    public final Outcome getDetails() {
        return restrictions;
    }

    /**
     * What the federation area knows of the server (the federation load: the server and its actions), as a
     * {@link ResolveAccountCoroutine}; a failed load stays as it is.
     */
    public final Outcome getAccountState() {
        // Any value other than a Pair, including none, returns status itself.
        Object value = status.valueOrNull();
        if (value instanceof kotlin.Pair) {
            kotlin.Pair pair = (kotlin.Pair) value;
            return new Outcome.Success(new ResolveAccountCoroutine((FederationTarget) pair.getFirst(), (java.util.List) pair.getSecond()));
        }
        return status;
    }

    /** The restrictions the server lists, as the domain profile's load reads them. */
    public final Outcome getBlocks() {
        return instance;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LoadedState)) {
            return false;
        }
        LoadedState loadedState = (LoadedState)object;
        // Fields compare in declaration order with a null-tolerant equality, stopping at the first
        // difference.
        boolean same = DrawerUtils.equalsNullSafe(this.instance, loadedState.instance);
        if (!same) {
            return false;
        }
        same = DrawerUtils.equalsNullSafe(this.status, loadedState.status);
        if (!same) {
            return false;
        }
        same = DrawerUtils.equalsNullSafe(this.restrictions, loadedState.restrictions);
        if (!same) {
            return false;
        }
        same = DrawerUtils.equalsNullSafe(this.allows, loadedState.allows);
        return same;
    }

    @Override
    public final int hashCode() {
        Outcome item = this.instance;
        int i = 0;
        // Combines the four fields in declaration order with multiplier 31, using 0 for a null
        // instance or allows; status and restrictions are non-null by construction.
        int n = (item == null ? 0 : item.hashCode()) * 31;
        return (((n + this.status.hashCode()) * 31 + this.restrictions.hashCode()) * 31 + (this.allows == null ? i : this.allows.hashCode()));
    }

    @Override
    public final String toString() {
        Outcome item = this.instance;
        Outcome stringBuilder = this.status;
        Outcome item4 = this.restrictions;
        Outcome item3 = this.allows;
        // Output looks like Loaded(instance=..., status=..., restrictions=..., allows=...).
        StringBuilder sb = new StringBuilder("Loaded(instance=");
        sb.append(item);
        sb.append(", status=");
        sb.append(stringBuilder);
        sb.append(", restrictions=");
        sb.append(item4);
        sb.append(", allows=");
        sb.append(item3);
        sb.append(")");
        return sb.toString();
    }
}
