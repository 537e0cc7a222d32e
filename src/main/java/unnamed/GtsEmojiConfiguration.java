/*
 * Gson model holding one optional emoji_size_limit value from JSON, with value-based equals,
 * hashCode and toString.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class GtsEmojiConfiguration {

    /**
     * Stays null when the key is missing; Gson fills the final field by reflection after
     * construction.
     */
    @SerializedName("emoji_size_limit")
    private final Long sizeLimit = null;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GtsEmojiConfiguration)) {
            return false;
        }
        GtsEmojiConfiguration gtsEmojiConfiguration = (GtsEmojiConfiguration) other;
        return DrawerUtils.equalsNullSafe(this.sizeLimit, gtsEmojiConfiguration.sizeLimit);
    }

    public final Long getSizeLimit() {
        return this.sizeLimit;
    }

    @Override
    public final int hashCode() {
        Long l = this.sizeLimit;
        // A missing limit hashes to 0, which matches equals, since equals treats two nulls as
        // equal.
        if (l == null) {
            return 0;
        }
        return l.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GtsEmojiConfiguration(sizeLimit=");
        sb.append(this.sizeLimit);
        sb.append(')');
        return sb.toString();
    }
}
