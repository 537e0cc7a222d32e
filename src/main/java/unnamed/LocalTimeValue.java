/*
 * Wraps a LocalTime cut to whole seconds and writes it into a Bundle as seconds since midnight
 * under the key "value". Equality and hashing use the truncated time.
 */
package unnamed;

import android.os.Bundle;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

public final class LocalTimeValue extends BundleRestorer {
    public final LocalTime time;

    public LocalTimeValue(LocalTime localTime) {
        ChronoUnit chronoUnit = ChronoUnit.SECONDS;
        // Truncating makes 10:15:30.9 and 10:15:30.1 equal, matching what toSecondOfDay would
        // store anyway. Example: 10:15:30 is stored as 36930.
        this.time = localTime.truncatedTo(chronoUnit);
    }

    @Override // unnamed.BundleRestorer
    public final void restoreState(Bundle bundle) {
        // Stored as a long between 0 for midnight and 86399 for 23:59:59.
        bundle.putLong("value", this.time.toSecondOfDay());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LocalTimeValue)) {
            return false;
        }
        LocalTimeValue localTimeValue = (LocalTimeValue) obj;
        if (this == localTimeValue) {
            return true;
        }
        return Objects.equals(this.time, localTimeValue.time);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.time);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(LocalTimeValue.class.getSimpleName());
        sb.append("{mValue=");
        sb.append(this.time);
        sb.append("}");
        return sb.toString();
    }
}
