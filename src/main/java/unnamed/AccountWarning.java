/*
 * Holds one moderation warning whose fields Gson fills from JSON, with created_at mapped onto
 * createdAt, and turns its action string into a string resource for display. Equality and hashing
 * cover all four fields, and toString lists them in declaration order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

import social.ree.chudsky.R;

public final class AccountWarning {
    private String id;

    private String action;
    private String text;

    @SerializedName("created_at")
    private Date createdAt;

    public final String getText() {
        return text;
    }

    /**
     * Maps the action string to a label resource by exact, case-sensitive match; a null action or
     * any value outside the six known cases falls back to moderation_warning_none, so "Silence"
     * with a capital letter gets the none label.
     */
    public final int getActionLabelRes() {
        String str = this.action;
        if (str == null) {
            return R.string.moderation_warning_none;
        }
        switch (str) {
            case "sensitive" -> {
                return R.string.moderation_warning_sensitive;
            }
            case "disable" -> {
                return R.string.moderation_warning_disable;
            }
            case "silence" -> {
                return R.string.moderation_warning_silence;
            }
            case "delete_statuses" -> {
                return R.string.moderation_warning_delete_statuses;
            }
            case "mark_statuses_as_sensitive" -> {
                return R.string.moderation_warning_mark_statuses_as_sensitive;
            }
            case "suspend" -> {
                return R.string.moderation_warning_suspend;
            }
            default -> {
                return R.string.moderation_warning_none;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountWarning)) return false;
        AccountWarning that = (AccountWarning) other;
        // Each field is compared null-safely, so two warnings that both have a null text still
        // count as equal if the rest match.
        if (!Objects2.equalsNullSafe(this.id, that.id)) return false;
        if (!Objects2.equalsNullSafe(this.action, that.action)) return false;
        if (!Objects2.equalsNullSafe(this.text, that.text)) return false;
        if (!Objects2.equalsNullSafe(this.createdAt, that.createdAt)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier in the same order as equals; a null
        // action, text or date adds 0 at its step.
        int result = id.hashCode();
        result = result * 31 + (action == null ? 0 : action.hashCode());
        result = result * 31 + (text == null ? 0 : text.hashCode());
        result = result * 31 + (createdAt == null ? 0 : createdAt.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        String id = this.id;
        String action = this.action;
        String text = this.text;
        Date createdAt = this.createdAt;
        return StringBuilders.of("AccountWarning(id=", id, ", action=", action, ", text=").append(text).append(", createdAt=")
                .append(createdAt).append(")").toString();
    }
}
