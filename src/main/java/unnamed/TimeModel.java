/*
 * Parcelable time-of-day state for a picker: hour is kept on a 24-hour scale, period (0 before
 * noon, 1 after) is derived from it, and format24 decides how hours are read and written. 12-hour
 * setters place input in the current period, and setPeriod moves hour by 12 when the half of the
 * day changes. Equality, hashing and the parcel cover hour, minute, initialMode and format24, not
 * period, which the constructor recomputes from hour.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimeModel implements Parcelable {
    public static final Parcelable.Creator<TimeModel> CREATOR = new ParcelCreator((byte) 11);
    public int hour;
    public int minute;
    public final int format24;
    public int initialMode;
    public int period;

    public TimeModel(int hour, int minute, int initialMode, int format24) {
        this.hour = hour;
        this.minute = minute;
        this.initialMode = initialMode;
        this.format24 = format24;
        // Example: hour 11 gives period 0, hour 12 gives period 1.
        this.period = hour >= 12 ? 1 : 0;
    }

    public static String formatNumber(Resources res, CharSequence number, String format) {
        int n;
        try {
            // A null number becomes "null" and fails to parse, so null or non-numeric input
            // returns null instead of throwing.
            n = Integer.parseInt(String.valueOf(number));
        } catch (NumberFormatException e) {
            return null;
        }
        // Uses the resources' locale; e.g. "7" with "%02d" gives "07" in an English locale.
        return String.format(res.getConfiguration().locale, format, Integer.valueOf(n));
    }

    public final int getHourForDisplay() {
        // 24-hour mode returns the hour modulo 24; in 12-hour mode noon and midnight show as 12,
        // hour 15 with period 1 shows 3, and a morning hour shows as is.
        if (this.format24 == 1) {
            return this.hour % 24;
        }
        int hour = this.hour;
        int hour12 = hour % 12;
        if (hour12 == 0) {
            return 12;
        }
        return this.period == 1 ? hour - 12 : hour;
    }

    public final void setHour(int hour) {
        if (this.format24 == 1) {
            this.hour = hour;
        } else {
            // Input goes into the current half: with period 1, setHour(3) stores 12 + 3 = 15;
            // setHour(12) stores 12, or 0 with period 0.
            this.hour = ((this.period == 1 ? 12 : 0) % 24) + (hour % 12);
        }
    }

    public final void setMinute(int minute) {
        // Minutes wrap without carrying into the hour, so 75 becomes 15.
        this.minute = minute % 60;
    }

    public final void setPeriod(int period) {
        if (period != this.period) {
            this.period = period;
            int hour = this.hour;
            // Hour changes only when it lies in the other half: 9 moved to period 1 becomes 21,
            // while 15 moved to period 1 stays put.
            if (hour < 12 && period == 1) {
                this.hour = hour + 12;
            } else if (hour >= 12 && period == 0) {
                this.hour = hour - 12;
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeModel)) {
            return false;
        }
        TimeModel other = (TimeModel) obj;
        return this.hour == other.hour && this.minute == other.minute && this.format24 == other.format24 && this.initialMode == other.initialMode;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.format24), Integer.valueOf(this.hour), Integer.valueOf(this.minute), Integer.valueOf(this.initialMode)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Written as hour, minute, initialMode, format24; a reader must use this order, and period
        // is not written.
        parcel.writeInt(this.hour);
        parcel.writeInt(this.minute);
        parcel.writeInt(this.initialMode);
        parcel.writeInt(this.format24);
    }

    public TimeModel(int format24) {
        // Starts at 00:00 with initialMode 10; hour 0 yields period 0.
        this(0, 0, 10, format24);
    }
}
