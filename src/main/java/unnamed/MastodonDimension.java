package unnamed;

import java.util.List;

/**
 * One keyed dimension from a Mastodon admin statistics response, pairing a key with its list of
 * items.
 */
public final class MastodonDimension {
    private List<MastodonDimensionItem> data;
    private String key;

    public final List<MastodonDimensionItem> getData() {
        return this.data;
    }

    public final String getKey() {
        return this.key;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MastodonDimension)) {
            return false;
        }
        MastodonDimension mastodonDimension = (MastodonDimension) obj;
        // Equal when both key and data match, with nulls compared safely.
        return DrawerUtils.equalsNullSafe(this.key, mastodonDimension.key) && DrawerUtils.equalsNullSafe(this.data, mastodonDimension.data);
    }

    public final int hashCode() {
        // Calls hashCode on key directly, so hashing expects a non-null key, while a null data
        // list contributes 0.
        int hashCode = this.key.hashCode() * 31;
        List<MastodonDimensionItem> list = this.data;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    public final String toString() {
        return "MastodonDimension(key=" + this.key + ", data=" + this.data + ")";
    }
}
