/*
 * Gson model wrapping the optional status_visibility counts from JSON, with value-based equals,
 * hashCode and toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PleromaStats {

    /**
     * Null when the key is absent; Gson sets the final field by reflection, so the initializer
     * only supplies the default.
     */
    @SerializedName("status_visibility")
    private final PleromaVisibilityCounts statusVisibility = null;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PleromaStats)) {
            return false;
        }
        PleromaStats pleromaStats = (PleromaStats) other;
        // Delegates to equalsNullSafe, so two instances without counts are equal, and hashCode
        // returns 0 for both.
        return DrawerUtils.equalsNullSafe(this.statusVisibility, pleromaStats.statusVisibility);
    }

    public final PleromaVisibilityCounts getStatusVisibility() {
        return this.statusVisibility;
    }

    @Override
    public final int hashCode() {
        PleromaVisibilityCounts pleromaVisibilityCounts = this.statusVisibility;
        if (pleromaVisibilityCounts == null) {
            return 0;
        }
        return pleromaVisibilityCounts.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PleromaStats(statusVisibility=");
        sb.append(this.statusVisibility);
        sb.append(')');
        return sb.toString();
    }
}
