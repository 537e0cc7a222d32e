/*
 * Gson-mapped holder of one is_seen flag, with value equality, hash and text over that flag.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PleromaNotification {

    /**
     * Gson fills this from the JSON key is_seen; a missing key leaves it false.
     */
    @SerializedName("is_seen")
    private boolean seen;

    public final boolean isSeen() {
        return this.seen;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            return o instanceof PleromaNotification && seen == ((PleromaNotification) o).seen;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.seen);
    }

    @Override
    public String toString() {
        return "PleromaNotification(seen=" + this.seen + ")";
    }
}
