/*
 * Gson model for a Pleroma report note with id, content, user and creation time, where all fields
 * stay null unless parsing fills them. It is a value type: equals compares all four fields
 * null-safely, hashCode combines the same fields, and toString prints them in the same order. No
 * setters exist, so a parsed note never changes.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

public final class PleromaReportNote {
    /**
     * Kept as a JsonElement, so it accepts a JSON string or number without failing to parse.
     */
    private final JsonElement id = null;
    private final String content = null;
    private final JsonElement user = null;
    /**
     * Maps the JSON key created_at; the value is kept as raw text and is not parsed into a date.
     */
    @SerializedName("created_at")
    private final String createdAt = null;

    public final String getContent() {
        return this.content;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final JsonElement getId() {
        return this.id;
    }

    public final JsonElement getUser() {
        return this.user;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PleromaReportNote)) {
            return false;
        }

        final PleromaReportNote note = ((PleromaReportNote) other);

        // Fields are compared in the order id, content, user, createdAt, and the first mismatch
        // returns false; two null fields count as equal.
        return !DrawerUtils.equalsNullSafe(this.id, note.id)
            ? false
            : (!DrawerUtils.equalsNullSafe(this.content, note.content)
                ? false
                : (!DrawerUtils.equalsNullSafe(this.user, note.user)
                    ? false
                    : DrawerUtils.equalsNullSafe(this.createdAt, note.createdAt)
                )
            );
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, where a null field adds 0, so a note with all
        // fields null hashes to 0, consistent with equals.
        final int hash = (this.id == null ? 0 : this.id.hashCode()) * 31;
        final int hash2 = (hash + (this.content == null ? 0 : this.content.hashCode())) * 31;
        final int hash3 = (hash2 + (this.user == null ? 0 : this.user.hashCode())) * 31;
        return hash3 + (this.createdAt == null ? 0 : this.createdAt.hashCode());
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(
            "PleromaReportNote(id=").append(this.id).append(", content=");
        sb.append(this.content).append(", user=").append(this.user).append(
            ", createdAt="
        );
        sb.append(this.createdAt).append(')');
        return sb.toString();
    }
}
