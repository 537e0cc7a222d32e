/*
 * Gson-mapped dimension entry holding a key, a human-readable key, a value, a unit and a
 * human-readable value; the readable forms are read from the JSON keys "human_key" and
 * "human_value". Every field is mutable and nullable and starts as null; no setters are shown, so
 * values come from Gson filling the fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class MastodonDimensionItem {
    private String key;
    @SerializedName("human_key")
    private String humanKey;
    private String value;
    private String unit;
    @SerializedName("human_value")
    private String humanValue;

    public final String getKey() {
        return this.key;
    }

    public final String getHumanKey() {
        return this.humanKey;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getHumanValue() {
        return this.humanValue;
    }

    /**
     * Compares all five fields null-safely, unit included, even though unit has no getter.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MastodonDimensionItem)) {
            return false;
        }
        MastodonDimensionItem item2 = (MastodonDimensionItem) obj;
        if (!Objects2.equalsNullSafe(this.key, item2.key)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.humanKey, item2.humanKey)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.value, item2.value)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.unit, item2.unit)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.humanValue, item2.humanValue)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A 31-multiplier hash over key, humanKey, value, unit and humanValue in that order, with
        // each null adding 0, consistent with equals. Example: with every field null the result is
        // 0.
        String string = this.key;
        int hash = (string == null) ? 0 : string.hashCode();
        hash = hash * 31;
        string = this.humanKey;
        int item4 = hash + (string == null ? 0 : string.hashCode());
        item4 = item4 * 31;
        string = this.value;
        item4 = item4 + (string == null ? 0 : string.hashCode());
        item4 = item4 * 31;
        string = this.unit;
        int hash4 = (string == null) ? 0 : string.hashCode();
        int i = item4 + hash4;
        i = i * 31;
        string = this.humanValue;
        return i + (string == null ? 0 : string.hashCode());
    }

    public final String toString() {
        // Lists all five fields, unit included, in declaration order.
        String s = "MastodonDimensionItem(key=" + this.key;
        s = s + ", humanKey=" + this.humanKey;
        s = s + ", value=" + value;
        s = s + ", unit=" + this.unit;
        s = s + ", humanValue=" + this.humanValue;
        String con = s + ")";

        return con;
    }

    public MastodonDimensionItem() {
    }
}
