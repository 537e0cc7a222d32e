/*
 * Immutable group of paging load states: refresh, older, a set of gaps and server. equals compares
 * each field through jl3.c, and toString labels the group Loads.
 */
package unnamed;

import java.util.Set;

public final class PagingLoads {
    public final RefreshState refresh;
    public final FailureState older;
    public final Set gaps;
    public final FederationState server;

    public PagingLoads(RefreshState refreshState, FailureState fS, Set set, FederationState fS2) {
        // older, gaps and server must be non-null or getClass throws NullPointerException. refresh
        // alone may be null.
        fS.getClass();
        set.getClass();
        fS2.getClass();
        this.refresh = refreshState;
        this.older = fS;
        this.gaps = set;
        this.server = fS2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PagingLoads)) {
            return false;
        }
        PagingLoads loads = (PagingLoads) obj;
        if (!jl3.c(this.refresh, loads.refresh) || !jl3.c(this.older, loads.older) || !jl3.c(this.gaps, loads.gaps) || !jl3.c(this.server, loads.server)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        RefreshState refreshState = this.refresh;
        // refresh adds only its active flag, or 0 when null, before older, gaps and server are
        // folded in with multiplier 31. Equal objects have equal flags, so the hash stays
        // consistent with equals.
        return this.server.hashCode() + StringConcatHelper.e(this.gaps, (this.older.hashCode() + (refreshState == null ? 0 : Boolean.hashCode(refreshState.active)) * 31) * 31, 31);
    }

    @Override
    public final String toString() {
        return "Loads(refresh=" + this.refresh + ", older=" + this.older + ", gaps=" + this.gaps + ", server=" + this.server + ")";
    }
}
