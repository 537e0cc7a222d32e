/*
 * Value object for one delivery error, made of a time and a message and filled by Gson, which sets
 * the final fields by reflection despite their null initialisers; equals, hashCode and toString
 * all cover both fields, and either may be null.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.fenbevex.tusky.json.CustomDateTypeAdapter;

import java.util.Date;

public final class DeliveryError {
    /**
     * Parsed with CustomDateTypeAdapter rather than Gson's default date handling.
     */
    @JsonAdapter(CustomDateTypeAdapter.class)
    private final Date time = null;

    public final String getError() {
        return this.error;
    }

    private final String error = null;

    public final Date getTime() {
        return this.time;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DeliveryError)) {
            return false;
        } else {
            DeliveryError other = (DeliveryError)o;
            if (!DrawerUtils.equalsNullSafe(this.time, other.time)) {
                return false;
            } else {
                return DrawerUtils.equalsNullSafe(this.error, other.error);
            }
        }
    }

    @Override
    public final int hashCode() {
        Date time = this.time;
        int errorHash = 0;
        // Null fields hash to 0, so the hash is 31 × time hash + error hash, and both null gives
        // 0.
        int result = (time == null ? 0 : time.hashCode()) * 31;
        String error = this.error;
        if (error != null) {
            errorHash = error.hashCode();
        }

        return result + errorHash;
    }

    @Override
    public final String toString() {
        Date time = this.time;
        String error = this.error;
        return "GtsDeliveryError(time=" + time + ", error=" + error + ")";
    }
}
