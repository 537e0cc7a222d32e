/*
 * Gson-mapped counts under the visibility names public, unlisted, private and direct, stored as
 * nullable Longs. "public" and "private" are Java keywords, so those fields end in an underscore
 * and @SerializedName maps them to the JSON keys. The no-arg constructor sets every field to null,
 * and non-null counts come from Gson filling the fields.
 */
package unnamed;

public final class PleromaVisibilityCounts {
    @com.google.gson.annotations.SerializedName("public")
    private final Long public_;
    private final Long unlisted;
    @com.google.gson.annotations.SerializedName("private")
    private final Long private_;
    private final Long direct;

    public PleromaVisibilityCounts() {
        this.public_ = null;
        this.unlisted = null;
        this.private_ = null;
        this.direct = null;
    }

    public final Long getDirect() {
        return this.direct;
    }

    public final Long getPrivate() {
        return this.private_;
    }

    public final Long getPublic() {
        return this.public_;
    }

    public final Long getUnlisted() {
        return this.unlisted;
    }

    /**
     * Compares all four counts null-safely; Long equals compares values, so two separate Long
     * objects holding 5 are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PleromaVisibilityCounts)) {
            return false;
        }
        PleromaVisibilityCounts pleromaVisibilityCounts2 = (PleromaVisibilityCounts) obj;
        if (!Objects2.equalsNullSafe(this.public_, pleromaVisibilityCounts2.public_)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.unlisted, pleromaVisibilityCounts2.unlisted)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.private_, pleromaVisibilityCounts2.private_)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.direct, pleromaVisibilityCounts2.direct)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A 31-multiplier hash over public, unlisted, private and direct in that order, with null
        // adding 0. Example: only direct set to 1 gives 1, since Long.hashCode(1) is 1.
        Long count = this.public_;
        int hash = count == null ? 0 : count.hashCode();
        int hash2 = hash * 31;
        count = this.unlisted;
        int hash3 = hash2 + (count == null ? 0 : count.hashCode());
        hash3 = hash3 * 31;
        count = this.private_;
        int hash4 = hash3 + (count == null ? 0 : count.hashCode());
        hash4 = hash4 * 31;
        count = this.direct;
        return hash4 + (count == null ? 0 : count.hashCode());
    }

    /**
     * The labels use the JSON names, without underscores.
     */
    public final String toString() {
        Long pubLong = this.public_;
        Long unlistLong = this.unlisted;
        Long privLong = this.private_;
        Long dirLong = this.direct;
        String string = "PleromaVisibilityCounts(public=" + pubLong
                + ", unlisted=" + unlistLong
                + ", private=" + privLong
                + ", direct=" + dirLong + ")";
        return string;
    }
}
