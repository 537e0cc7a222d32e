/*
 * Value pairing an error message with an optional time; equals and hashCode both use the two
 * fields, and toString prints them.
 */
package unnamed;

import java.util.Date;

public final class DeliveryError2 {
    public DeliveryError2(String str, Date date) {
        at = date;
        error = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeliveryError2) {
                DeliveryError2 deliveryError = (DeliveryError2) obj;
                if (!jl3.c(at, deliveryError.at) || !error.equals(deliveryError.error)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Date date = at;
        // error must be non-null here; the date hash, 0 when date is null, is weighted by 31, so a
        // null date gives just error.hashCode().
        return error.hashCode() + ((date == null ? 0 : date.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "DeliveryError(at=" + at + ", error=" + error + ")";
    }

    public final Date at;
    public final String error;
}
