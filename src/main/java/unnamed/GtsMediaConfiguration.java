/*
 * Holds a server's media settings as read by Gson, currently just the optional description length
 * limit.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class GtsMediaConfiguration {
    /**
     * Filled from the description_limit JSON key, and stays null when the key is absent.
     */
    @SerializedName("description_limit")
    private final Integer descriptionLimit = null;

    public final Integer getDescriptionLimit() {
        return this.descriptionLimit;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GtsMediaConfiguration) && DrawerUtils.equalsNullSafe(this.descriptionLimit, ((GtsMediaConfiguration) obj).descriptionLimit);
    }

    public final int hashCode() {
        Integer num = this.descriptionLimit;
        // An absent limit hashes as 0, which keeps it consistent with the null-safe equals.
        if (num == null) {
            return 0;
        }
        return num.hashCode();
    }

    public final String toString() {
        return "GtsMediaConfiguration(descriptionLimit=" + this.descriptionLimit + ")";
    }
}
