/*
 * Gson-mapped object holding one string under the JSON key follows_csv. Two instances are equal
 * when those strings are equal, compared null-safely.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class FollowsImport {
    @SerializedName("follows_csv")
    private final String followsCsv;

    public FollowsImport(String followsCsv) {
        this.followsCsv = followsCsv;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FollowsImport)) return false;
        final FollowsImport followsImport = (FollowsImport) other;
        if (!DrawerUtils.equalsNullSafe(this.followsCsv, followsImport.followsCsv)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return followsCsv.hashCode();
    }

    @Override
    public String toString() {
        return StringUtils.concat("FollowsImport(followsCsv=", followsCsv, ")");
    }
}
