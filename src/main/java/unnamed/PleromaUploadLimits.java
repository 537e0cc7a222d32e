/*
 * A value object for upload size limits (avatar, background, banner and general), each a nullable
 * Long, with field-by-field equality, hashing and a text form. A null limit equals only another
 * null, and it hashes as 0.
 */
package unnamed;

public final class PleromaUploadLimits {
    private Long avatar;
    private Long background;
    private Long banner;
    private Long general;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PleromaUploadLimits)) {
            return false;
        }
        final var limits = (PleromaUploadLimits) other;
        if (!DrawerUtils.equalsNullSafe(this.avatar, limits.avatar)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.background, limits.background)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.banner, limits.banner)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.general, limits.general);
    }

    @Override
    public final int hashCode() {
        // This folds the fields as ((a*31 + b)*31 + c)*31 + d. For example, avatar 1, background
        // and banner null, and general 2 give 31, then 961, then 29791, and finally 29793.
        int res = (this.avatar == null ? 0 : this.avatar.hashCode()) * 31;
        res = (res + (this.background == null ? 0 : this.background.hashCode())) * 31;
        res = (res + (this.banner == null ? 0 : this.banner.hashCode())) * 31;
        return res + (this.general == null ? 0 : this.general.hashCode());
    }

    @Override
    public final String toString() {
        return ("NodeInfoPleromaUploadLimits(avatar=" + this.avatar) +
                ", background=" + this.background +
                ", banner=" + this.banner +
                ", general=" + this.general +
                ")";
    }
}
