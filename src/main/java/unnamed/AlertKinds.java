/*
 * Holds a set of alert kinds as a HubItem value. Equality hands both sets to jl3.c, while hashCode
 * and toString follow the set.
 */
package unnamed;

import java.util.Set;

public final class AlertKinds implements HubItem {

    public final Set kinds;

    public AlertKinds(Set set) {
        // getClass() fails with a NullPointerException on a null set before it is stored.
        set.getClass();
        this.kinds = set;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertKinds)) {
            return false;
        }
        Set set = this.kinds;
        Set set2 = ((AlertKinds) obj).kinds;
        return jl3.c(set, set2);
    }

    public final int hashCode() {
        return this.kinds.hashCode();
    }

    public final String toString() {
        return "Alerts(kinds=" + this.kinds + ")";
    }
}
