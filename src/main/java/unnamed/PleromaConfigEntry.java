/*
 * Read-only holder for one configuration entry: group, key, JSON value and a list named db. It has
 * getters, value equality, hashing and a text form over all four fields.
 */
package unnamed;

import java.util.List;
import com.google.gson.JsonElement;

public final class PleromaConfigEntry {

    /**
     * The configuration group of this entry.
     */
    private final String group = null;

    /**
     * The configuration key of this entry.
     */
    private final String key = null;

    /**
     * The configuration value of this entry.
     */
    private final JsonElement value = null;

    /**
     * Like the other three fields, it is assigned only null in this class, so any other value must
     * be written from outside, for example by reflection.
     */
    private final List<String> db = null;

    public final List getDb() {
        // Returns the stored list itself, not a copy.
        return this.db;
    }

    public final String getGroup() {
        return this.group;
    }

    public final String getKey() {
        return this.key;
    }

    public final JsonElement getValue() {
        return this.value;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PleromaConfigEntry)) {
            return false;
        } else {
            PleromaConfigEntry entry = (PleromaConfigEntry) other;
            if (!DrawerUtils.equalsNullSafe(this.group, entry.group)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.key, entry.key)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.value, entry.value)) {
                return false;
            } else {
                return DrawerUtils.equalsNullSafe(this.db, entry.db);
            }
        }
    }

    @Override
    public final int hashCode() {
        String text = this.group;
        int groupHash = (text != null) ? text.hashCode() : 0;
        text = this.key;
        int keyHash = (text != null) ? text.hashCode() : 0;
        JsonElement jsonValue = this.value;
        // Null fields count as 0. An entry with only key k set hashes to k.hashCode() * 961, and
        // an entry with every field null hashes to 0.
        return (((groupHash * 31 + keyHash) * 31 + ((jsonValue != null) ? jsonValue.hashCode() : 0)) * 31 +
                ((this.db != null) ? this.db.hashCode() : 0));
    }

    @Override
    public final String toString() {
        return "PleromaConfigEntry(group=" + this.group + ", key=" + this.key + ", value=" + this.value + ", db=" +
                this.db + ")";
    }
}
