/*
 * Immutable snapshot of the three paging load states, refresh, prepend and append, with two flags
 * derived once in the constructor. a builds a copy that resets chosen states to NotLoading(false);
 * equals and hashCode use the three states only.
 */
package unnamed;

import androidx.paging.LoadState;

public final class LoadStates {

    /**
     * Default value in which all three states are the same NotLoading(false) instance.
     */
    public static final LoadStates f;
    public final LoadState refresh;
    public final LoadState prepend;
    public final LoadState append;
    /**
     * True when any of the three states is an Error.
     */
    public final boolean d;
    /**
     * True only when all three states are NotLoading.
     */
    public final boolean e;

    static {
        LoadState.NotLoading state;
        f = new LoadStates(state = new LoadState.NotLoading(false), state, state);
    }

    public LoadStates(LoadState refresh, LoadState prepend, LoadState append) {
        this.refresh = refresh;
        this.prepend = prepend;
        this.append = append;
        this.d = (refresh instanceof LoadState.Error) || (append instanceof LoadState.Error) || (prepend instanceof LoadState.Error);
        this.e = (refresh instanceof LoadState.NotLoading) && (append instanceof LoadState.NotLoading) && (prepend instanceof LoadState.NotLoading);
    }

    // Keeps the states whose bit is set in the mask and resets the others.
    public static LoadStates a(LoadStates states, int mask) {
        LoadState cleared = new LoadState.NotLoading(false);
        // Example: mask 5 (bits 1 and 4) keeps refresh and append and resets prepend; mask 0 gives
        // three fresh NotLoading(false) states.
        LoadState refresh = (mask & 1) != 0 ? states.refresh : cleared;
        LoadState prepend = (mask & 2) != 0 ? states.prepend : cleared;
        LoadState append = (mask & 4) != 0 ? states.append : cleared;
        return new LoadStates(refresh, prepend, append);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadStates)) return false;
        LoadStates states = (LoadStates) other;
        return this.refresh.equals(states.refresh) && this.prepend.equals(states.prepend) &&
                this.append.equals(states.append);
    }

    @Override
    public final int hashCode() {
        // Same as (refresh * 31 + prepend) * 31 + append.
        return this.append.hashCode() + ((this.prepend.hashCode() + (this.refresh.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "LoadStates(refresh=" + this.refresh + ", prepend=" + this.prepend + ", append=" + this.append + ")";
    }
}
