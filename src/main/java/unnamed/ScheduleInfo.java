/*
 * Gson fills the four poll fields from JSON; the getters expose them, and equals, hashCode and
 * toString use all four, so two polls with the same choices, flag and end times are equal.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/** The poll of a Misskey note draft as the server sends it: its choices, and when it ends (a date or a time after posting). */
public final class ScheduleInfo {
    /**
     * The JSON key "choices" fills options; without the annotation Gson would look for a key named
     * "options".
     */
    @SerializedName("choices")
    private List<String> options;
    /**
     * multiple and expiresAt are read from keys of their own names; a field whose key is missing
     * stays null.
     */
    private Boolean multiple;
    private Date expiresAt;
    /**
     * The JSON key "expiredAfter" fills expiredAfterMillis.
     */
    @SerializedName("expiredAfter")
    private Long expiredAfterMillis;

    public List<String> getOptions() {
        return options;
    }

    public Boolean getMultiple() {
        return multiple;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public Long getExpiredAfterMillis() {
        return expiredAfterMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduleInfo)) {
            return false;
        }
        ScheduleInfo that = (ScheduleInfo) other;
        // Objects.equals counts two nulls as equal, so polls that both lack a field can still
        // match.
        return Objects.equals(options, that.options) && Objects.equals(multiple, that.multiple)
                && Objects.equals(expiresAt, that.expiresAt) && Objects.equals(expiredAfterMillis, that.expiredAfterMillis);
    }

    @Override
    public int hashCode() {
        // This hash uses the same four fields as equals, so equal polls hash alike.
        return Objects.hash(options, multiple, expiresAt, expiredAfterMillis);
    }

    @Override
    public String toString() {
        return "ScheduleInfo(options=" + options + ", multiple=" + multiple + ", expiresAt=" + expiresAt
                + ", expiredAfterMillis=" + expiredAfterMillis + ")";
    }
}
