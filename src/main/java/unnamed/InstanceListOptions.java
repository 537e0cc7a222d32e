/*
 * Value holder for an instance-list query: an admin API scope, filter and sort lists and a
 * wildcards flag, with value-based equals, hashCode and toString.
 */
package unnamed;

import java.util.ArrayList;

public final class InstanceListOptions {
    public final AdminApiScope api;
    public final ArrayList filters;
    public final ArrayList sorts;
    public final boolean wildcards;

    public InstanceListOptions(AdminApiScope adminApiScope, ArrayList arrayList, ArrayList arrayList2, boolean z) {
        this.api = adminApiScope;
        this.filters = arrayList;
        this.sorts = arrayList2;
        this.wildcards = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof InstanceListOptions)) {
                return false;
            }
            InstanceListOptions options = (InstanceListOptions) obj;
            // api is compared by identity. The lists use ArrayList.equals, so they match only with
            // equal elements in the same order.
            if (!(this.api == options.api && this.filters.equals(options.filters) && this.sorts.equals(options.sorts) && this.wildcards == options.wildcards)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        AdminApiScope adminApiScope = this.api;
        // Folds api, filters, sorts and wildcards with multiplier 31. A null api adds 0, but null
        // lists throw NullPointerException here, as they do in equals.
        return Boolean.hashCode(this.wildcards) + ((this.sorts.hashCode() + ((this.filters.hashCode() + ((adminApiScope == null ? 0 : adminApiScope.hashCode()) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "InstanceListOptions(api=" + this.api + ", filters=" + this.filters + ", sorts=" + this.sorts + ", wildcards=" + this.wildcards + ")";
    }
}
