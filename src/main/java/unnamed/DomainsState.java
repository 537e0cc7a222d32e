/*
 * Holds one state of a domain list: the items, whether a first load or a further load is running,
 * the last error, and whether loading more failed. New states come from create, which rejects a
 * null list, or from copy, which takes chosen fields from an existing state and the rest from its
 * arguments. equals, hashCode and toString cover all five fields, so two states with equal
 * contents are interchangeable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable snapshot of the domains list state.
 */
public final class DomainsState {
    public final List domains;
    public final boolean loading;
    public final boolean loadingMore;
    public final Throwable error;
    public final boolean moreFailed;

    public DomainsState(List list, boolean z, boolean z2, Throwable th, boolean z3) {
        this.domains = list;
        this.loading = z;
        this.loadingMore = z2;
        this.error = th;
        this.moreFailed = z3;
    }

    /**
     * Every path that builds a state through copy ends here, so copy also rejects a null list with
     * the message "domains".
     */
    public static DomainsState create(List list, boolean z, boolean z2, Throwable th, boolean z3) {
        if (list != null) {
            return new DomainsState(list, z, z2, th, z3);
        }
        throw new NullPointerException("domains");
    }

    /**
     * Each bit of i keeps one old field instead of the argument: 1 domains, 2 loading, 4
     * loadingMore, 8 error, 16 moreFailed. For example, i = 29 (1+4+8+16) keeps everything but
     * loading, which becomes z. If bit 1 is clear and arrayList is null, create throws.
     */
    public static DomainsState copy(DomainsState domainsState, ArrayList arrayList, boolean z, boolean z2, Throwable th, boolean z3, int i) {
        List list = arrayList;
        if ((i & 1) != 0) {
            list = domainsState.domains;
        }
        if ((i & 2) != 0) {
            z = domainsState.loading;
        }
        if ((i & 4) != 0) {
            z2 = domainsState.loadingMore;
        }
        if ((i & 8) != 0) {
            th = domainsState.error;
        }
        if ((i & 16) != 0) {
            z3 = domainsState.moreFailed;
        }
        if (domainsState != null) {
            return create(list, z, z2, th, z3);
        }
        throw new NullPointerException("domains");
    }

    public final List getDomains() {
        return this.domains;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DomainsState)) {
            return false;
        }
        DomainsState domainsState = (DomainsState) obj;
        if (!DrawerUtils.equalsNullSafe(this.domains, domainsState.domains)) {
            return false;
        }
        if (this.loading != domainsState.loading) {
            return false;
        }
        if (this.loadingMore != domainsState.loadingMore) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.error, domainsState.error) && this.moreFailed == domainsState.moreFailed;
    }

    public final boolean getLoadingMore() {
        return this.loadingMore;
    }

    public final boolean getMoreFailed() {
        return this.moreFailed;
    }

    @Override
    public final int hashCode() {
        int m = StringFormatter.hashMix(StringFormatter.hashMix(this.domains.hashCode() * 31, 31, this.loading), 31, this.loadingMore);
        Throwable th = this.error;
        // A null error adds 0, matching the null-safe comparison in equals. moreFailed's hash is
        // added after the running total is multiplied by 31.
        return Boolean.hashCode(this.moreFailed) + ((m + (th == null ? 0 : th.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("State(domains=").append(this.domains).append(", loading=");
        append.append(this.loading);
        append.append(", loadingMore=");
        append.append(this.loadingMore);
        append.append(", error=");
        append.append(this.error);
        append.append(", moreFailed=");
        return StringUtils.appendBoolean(append, this.moreFailed, ")");
    }

    /**
     * Starting state with KotlinEmptyList.n as the domains, both loading flags false, no error and
     * moreFailed false.
     */
    public DomainsState() {
        this(KotlinEmptyList.n, false, false, null, false);
    }
}
