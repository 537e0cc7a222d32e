/*
 * An immutable record of seven details: role, tags, report state, note, visibility, a sensitive
 * flag and assignee. Every field except tags may be null. It has null-safe value equality, a hash
 * that combines all seven fields in declaration order, and a toString that lists each field as
 * name=value.
 */
package unnamed;

import java.util.List;

public final class LogDetails {
    public final String role;
    public final List tags;
    public final String reportState;
    public final String note;
    public final String visibility;
    public final Boolean sensitive;
    public final String assignee;

    public LogDetails(String str, List list, String str2, String str3, String str4, Boolean bool, String str5) {
        // tags is the only field checked, so a null list throws NullPointerException here, while
        // null in any other field is accepted.
        list.getClass();
        this.role = str;
        this.tags = list;
        this.reportState = str2;
        this.note = str3;
        this.visibility = str4;
        this.sensitive = bool;
        this.assignee = str5;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogDetails)) {
            return false;
        }
        LogDetails other = (LogDetails) obj;
        // Each field is compared with DrawerUtils.equalsNullSafe, so two records with null in the
        // same fields can still be equal.
        if (DrawerUtils.equalsNullSafe(this.role, other.role) && DrawerUtils.equalsNullSafe(this.tags, other.tags) && DrawerUtils.equalsNullSafe(this.reportState, other.reportState) && DrawerUtils.equalsNullSafe(this.note, other.note) && DrawerUtils.equalsNullSafe(this.visibility, other.visibility) && DrawerUtils.equalsNullSafe(this.sensitive, other.sensitive) && DrawerUtils.equalsNullSafe(this.assignee, other.assignee)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Follows the 31-multiplier scheme, counting a null field as 0. HashHelper.combine folds
        // tags into the role term before the remaining five fields are added in order.
        int hashCode = HashHelper.combine((this.role == null ? 0 : this.role.hashCode()) * 31, 31, this.tags);
        int hashCode2 = (hashCode + (this.reportState == null ? 0 : this.reportState.hashCode())) * 31;
        int hashCode3 = (hashCode2 + (this.note == null ? 0 : this.note.hashCode())) * 31;
        int hashCode4 = (hashCode3 + (this.visibility == null ? 0 : this.visibility.hashCode())) * 31;
        int hashCode5 = (hashCode4 + (this.sensitive == null ? 0 : this.sensitive.hashCode())) * 31;
        // The last field is added without a final multiply, which matches the order that equals
        // compares in.
        return hashCode5 + (this.assignee != null ? this.assignee.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogDetails(role=");
        sb.append(this.role);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", reportState=");
        // reportState and note are appended through StringUtils helpers, and the rest through the
        // builder, giving output such as LogDetails(role=..., tags=[...], ..., assignee=...).
        StringUtils.appendAll(sb, this.reportState, ", note=", this.note, ", visibility=");
        return StringUtils.appendAndFinish(sb.append(this.visibility).append(", sensitive=").append(this.sensitive).append(", assignee="), this.assignee, ")");
    }
}
