/*
 * Holds one moderation report decoded from JSON by Gson, with snake_case keys mapped onto
 * camelCase fields through @SerializedName and the three timestamps parsed by
 * CustomDateTypeAdapter. Every field is final and starts as null, and the class has no constructor
 * arguments or setters, so the values are the ones Gson writes into the fields during
 * deserialization. Any key absent from the JSON leaves its field null, which is why each getter
 * returns a nullable boxed or reference type. equals, hashCode and toString each cover the same
 * fourteen fields, so a new field must be added to all three to keep them consistent.
 */
package unnamed;

import com.fenbevex.tusky.json.CustomDateTypeAdapter;
import com.google.gson.annotations.JsonAdapter;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;
import com.google.gson.JsonElement;

public final class AdminReport2 {

    /**
     * Unannotated fields such as this one take their JSON key from the Gson instance's naming
     * policy, which under Gson's defaults is the field name itself.
     */
    private final String id = null;
    @SerializedName("action_taken")
    private final Boolean actionTaken = null;
    /**
     * The date fields go through CustomDateTypeAdapter rather than Gson's built-in Date handling,
     * so the accepted timestamp formats are whatever that adapter parses.
     */
    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("action_taken_at")
    private final Date actionTakenAt = null;
    private final String category = null;
    private final String comment = null;
    private final Boolean forwarded = null;
    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("created_at")
    private final Date createdAt = null;
    @JsonAdapter(CustomDateTypeAdapter.class)
    @SerializedName("updated_at")
    private final Date updatedAt = null;
    private final AdminAccount account = null;
    @SerializedName("target_account")
    private final AdminAccount targetAccount = null;
    @SerializedName("action_taken_by_account")
    private final AdminAccount actionTakenByAccount = null;
    /**
     * Statuses are kept as raw JsonElement trees rather than typed objects, so callers must
     * interpret each entry themselves, and equals compares these trees as they were read.
     */
    private final List<JsonElement> statuses = null;
    private final List<GtsRule> rules = null;
    @SerializedName("action_taken_comment")
    private final String actionTakenComment = null;

    public final AdminAccount getAccount() {
        return account;
    }

    public final Boolean getActionTaken() {
        return actionTaken;
    }

    public final Date getActionTakenAt() {
        return actionTakenAt;
    }

    public final AdminAccount getActionTakenByAccount() {
        return actionTakenByAccount;
    }

    public final String getActionTakenComment() {
        return actionTakenComment;
    }

    /**
     * Returns true at once for the same instance, and the instanceof test rejects both null and
     * other types. The remaining fields are then compared in declaration order through
     * DrawerUtils.equalsNullSafe, and && stops at the first field that differs.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdminReport2)) {
            return false;
        }
        AdminReport2 op = (AdminReport2) other;
        return DrawerUtils.equalsNullSafe(id, op.id)
                && DrawerUtils.equalsNullSafe(actionTaken, op.actionTaken)
                && DrawerUtils.equalsNullSafe(actionTakenAt, op.actionTakenAt)
                && DrawerUtils.equalsNullSafe(category, op.category)
                && DrawerUtils.equalsNullSafe(comment, op.comment)
                && DrawerUtils.equalsNullSafe(forwarded, op.forwarded)
                && DrawerUtils.equalsNullSafe(createdAt, op.createdAt)
                && DrawerUtils.equalsNullSafe(updatedAt, op.updatedAt)
                && DrawerUtils.equalsNullSafe(account, op.account)
                && DrawerUtils.equalsNullSafe(targetAccount, op.targetAccount)
                && DrawerUtils.equalsNullSafe(actionTakenByAccount, op.actionTakenByAccount)
                && DrawerUtils.equalsNullSafe(statuses, op.statuses)
                && DrawerUtils.equalsNullSafe(rules, op.rules)
                && DrawerUtils.equalsNullSafe(actionTakenComment, op.actionTakenComment);
    }

    public final String getCategory() {
        return category;
    }

    public final String getComment() {
        return comment;
    }

    public final Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Folds the fields in the same order as equals, using the usual 31-multiplier scheme and
     * counting a null field as 0. For example, with only id set to "a" (hash 97), the result is 97
     * * 31^13, wrapped to int; overflow wraps silently and is harmless here.
     */
    @Override
    public final int hashCode() {
        int result = id == null ? 0 : id.hashCode();
        result = result * 31 + (actionTaken == null ? 0 : actionTaken.hashCode());
        result = result * 31 + (actionTakenAt == null ? 0 : actionTakenAt.hashCode());
        result = result * 31 + (category == null ? 0 : category.hashCode());
        result = result * 31 + (comment == null ? 0 : comment.hashCode());
        result = result * 31 + (forwarded == null ? 0 : forwarded.hashCode());
        result = result * 31 + (createdAt == null ? 0 : createdAt.hashCode());
        result = result * 31 + (updatedAt == null ? 0 : updatedAt.hashCode());
        result = result * 31 + (account == null ? 0 : account.hashCode());
        result = result * 31 + (targetAccount == null ? 0 : targetAccount.hashCode());
        result = result * 31 + (actionTakenByAccount == null ? 0 : actionTakenByAccount.hashCode());
        result = result * 31 + (statuses == null ? 0 : statuses.hashCode());
        result = result * 31 + (rules == null ? 0 : rules.hashCode());
        return result * 31 + (actionTakenComment == null ? 0 : actionTakenComment.hashCode());
    }

    public final Boolean getForwarded() {
        return forwarded;
    }

    public final String getId() {
        return id;
    }

    public final List<GtsRule> getRules() {
        return rules;
    }

    public final List<JsonElement> getStatuses() {
        return statuses;
    }

    public final AdminAccount getTargetAccount() {
        return targetAccount;
    }

    public final Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Each nested value, such as the accounts, lists and dates, is rendered with its own toString.
     */
    @Override
    public final String toString() {
        return "GtsAdminReport(id=" + id
                + ", actionTaken=" + actionTaken
                + ", actionTakenAt=" + actionTakenAt
                + ", category=" + category
                + ", comment=" + comment
                + ", forwarded=" + forwarded
                + ", createdAt=" + createdAt
                + ", updatedAt=" + updatedAt
                + ", account=" + account
                + ", targetAccount=" + targetAccount
                + ", actionTakenByAccount=" + actionTakenByAccount
                + ", statuses=" + statuses
                + ", rules=" + rules
                + ", actionTakenComment=" + actionTakenComment + ")";
    }
}
