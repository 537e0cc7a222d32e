/*
 * Holds a note's poll as Gson reads it from the server: three immutable fields set once in the
 * constructor, exposed by getters, with value equality and hashing over all of them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/** The poll of a Misskey note as the server sends it: whether several choices may be voted, when it ends, and its choices. */
public final class MkPoll {
    /**
     * Boxed, so it stays null when the server leaves the field out.
     */
    private final Boolean multiple;
    private final Date expiresAt;
    /**
     * The JSON key is choices; options is only the Java field name.
     */
    @SerializedName("choices")
    private final List<PollOptionSource> options;

    public MkPoll(Boolean multiple, Date expiresAt, List<PollOptionSource> options) {
        this.multiple = multiple;
        this.expiresAt = expiresAt;
        this.options = options;
    }

    public Boolean getMultiple() {
        return multiple;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public List<PollOptionSource> getOptions() {
        return options;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MkPoll)) {
            return false;
        }
        MkPoll that = (MkPoll) other;
        // Objects.equals makes two nulls equal, and the options compare by List.equals, so order
        // counts and each PollOptionSource's own equals decides.
        return Objects.equals(multiple, that.multiple) && Objects.equals(expiresAt, that.expiresAt)
                && Objects.equals(options, that.options);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal polls give equal hashes.
        return Objects.hash(multiple, expiresAt, options);
    }

    @Override
    public String toString() {
        return "MkPoll(multiple=" + multiple + ", expiresAt=" + expiresAt + ", options=" + options + ")";
    }
}
