/*
 * Holds a poll as an immutable value that can be passed through a Parcel and read or written by
 * Gson, with two fields under the snake_case names expires_in and hide_totals. writeToParcel and
 * CREATOR must keep the same field order: options, duration, multiple flag, then a presence flag
 * followed by the hide-totals value only when it is present. equals and hashCode compare all four
 * fields, so two polls with the same content match.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The poll of a draft or of a post being sent: the option texts, how long it runs (seconds),
 * whether several options may be chosen, and whether totals stay hidden until it ends (null
 * leaves it to the server).
 */
public final class DraftPoll implements Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<DraftPoll> CREATOR = new Parcelable.Creator<DraftPoll>() {
        @Override
        public DraftPoll createFromParcel(Parcel parcel) {
            List<String> options = parcel.createStringArrayList();
            int expiresIn = parcel.readInt();
            boolean multiple = parcel.readInt() != 0;
            // A leading 0 means null, and no second int follows it; otherwise the second int gives
            // the value, matching the two writes in writeToParcel.
            Boolean hideTotals = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            return new DraftPoll(options, expiresIn, multiple, hideTotals);
        }

        @Override
        public DraftPoll[] newArray(int size) {
            return new DraftPoll[size];
        }
    };

    private final List<String> options;

    /**
     * Gson maps this field as expires_in, so renaming the Java field still reads and writes the
     * same JSON key.
     */
    @SerializedName(value = "expires_in")
    private final int expiresIn;
    private final boolean multiple;

    @SerializedName(value = "hide_totals")
    private final Boolean hideTotals;

    public DraftPoll(List<String> options, int expiresIn, boolean multiple, Boolean hideTotals) {
        this.options = options;
        this.expiresIn = expiresIn;
        this.multiple = multiple;
        this.hideTotals = hideTotals;
    }

    public final List<String> getOptions() {
        return this.options;
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final boolean getMultiple() {
        return this.multiple;
    }

    public final Boolean getHideTotals() {
        return this.hideTotals;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // A null options list is passed through as null rather than copied.
        parcel.writeStringList(this.options == null ? null : new ArrayList<>(this.options));
        parcel.writeInt(this.expiresIn);
        parcel.writeInt(this.multiple ? 1 : 0);
        // Example: hideTotals true writes 1 then 1, while null writes only 0, so the reader must
        // check the flag before reading again.
        if (this.hideTotals == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(this.hideTotals ? 1 : 0);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DraftPoll)) {
            return false;
        }
        DraftPoll other = (DraftPoll) obj;
        return Objects.equals(this.options, other.options) && this.expiresIn == other.expiresIn
                && this.multiple == other.multiple && Objects.equals(this.hideTotals, other.hideTotals);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.options, this.expiresIn, this.multiple, this.hideTotals);
    }

    @Override
    public final String toString() {
        return "DraftPoll(options=" + this.options + ", expiresIn=" + this.expiresIn + ", multiple=" + this.multiple + ", hideTotals=" + this.hideTotals + ')';
    }
}
