/*
 * Holds one moderation report in final fields: its parties, state, linked statuses and rules,
 * notes and resolution. The mask constructor fills chosen optional arguments with defaults. copy
 * builds a changed report from an existing one. equals, hashCode and toString each cover all 21
 * fields in declaration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AdminReport {
    public final String reportId;
    public final AdminReportState state;
    public final String category;
    public final String comment;
    public final Date createdAt;
    public final Date updatedAt;
    public final Date resolvedAt;
    public final Account2 reporter;
    public final Account2 target;
    public final Account2 assignee;
    public final Account2 resolvedBy;
    public final List statuses;
    public final List statusIds;
    public final List rules;
    /**
     * Boxed so it can be null; the mask constructor uses null as its default.
     */
    public final Boolean forwarded;
    public final boolean remote;
    public final List notes;
    public final String moderationNote;
    public final String resolutionComment;
    public final ResolvedAs resolvedAs;
    /**
     * The mask constructor defaults this to the shared EmptyItemSet, and hashCode dereferences it
     * without a null check.
     */
    public final Set copies;

    public AdminReport(String reportId, AdminReportState state, String category, String comment, Date createdAt, Date updatedAt, Date resolvedAt, Account2 reporter, Account2 target, Account2 assignee, Account2 resolvedBy, List statuses, List statusIds, List rules, Boolean forwarded, boolean remote, List notes, String moderationNote, String resolutionComment, ResolvedAs resolvedAs, Set copies) {
        this.reportId = reportId;
        this.state = state;
        this.category = category;
        this.comment = comment;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.resolvedAt = resolvedAt;
        this.reporter = reporter;
        this.target = target;
        this.assignee = assignee;
        this.resolvedBy = resolvedBy;
        this.statuses = statuses;
        this.statusIds = statusIds;
        this.rules = rules;
        this.forwarded = forwarded;
        this.remote = remote;
        this.notes = notes;
        this.moderationNote = moderationNote;
        this.resolutionComment = resolutionComment;
        this.resolvedAs = resolvedAs;
        this.copies = copies;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AdminReport(String reportId, AdminReportState state, String category, String comment, Date createdAt, Date updatedAt, Date resolvedAt, Account2 reporter, Account2 target, Account2 assignee, Account2 resolvedBy, List statuses, List statusIds, List rules, Boolean forwarded, boolean remote, ArrayList notes, String moderationNote, String resolutionComment, ResolvedAs resolvedAs, LinkedHashSet copies, int mask) {
        // Bit n matches the n-th argument counting from 0, so 4 is category, 32 is updatedAt and
        // 1048576 is copies. List and set arguments default to the shared EmptyItemList or
        // EmptyItemSet, and the others default to null. No bit is checked for reportId, state,
        // comment, createdAt, reporter, target or remote, so these always pass through. Example:
        // mask 6144 (2048 + 4096) empties statuses and statusIds.
        this(reportId, state, (mask & 4) != 0 ? null : category, comment, createdAt, (mask & 32) != 0 ? null : updatedAt, (mask & 64) != 0 ? null : resolvedAt, reporter, target, (mask & 512) != 0 ? null : assignee, (mask & 1024) != 0 ? null : resolvedBy, (mask & 2048) != 0 ? EmptyItemList.INSTANCE : statuses, (mask & 4096) != 0 ? EmptyItemList.INSTANCE : statusIds, (mask & 8192) != 0 ? EmptyItemList.INSTANCE : rules, (mask & 16384) != 0 ? null : forwarded, remote, (65536 & mask) != 0 ? EmptyItemList.INSTANCE : notes, (131072 & mask) != 0 ? null : moderationNote, (262144 & mask) != 0 ? null : resolutionComment, (524288 & mask) != 0 ? null : resolvedAs, (mask & 1048576) != 0 ? EmptyItemSet.INSTANCE : copies);
    }

    // Each set bit in mask keeps the original value of the matching field; an unset state bit marks the copy as resolved.
    public static AdminReport copy(AdminReport report, Account2 target, List statuses, Boolean forwarded, String moderationNote, ResolvedAs resolvedAs, Set copies, int mask) {
        // Bits follow the mask constructor's layout (0x2 state, 0x100 target, 0x800 statuses and
        // so on). Example: mask 0x102 keeps state and target but takes statuses, forwarded,
        // moderationNote, resolvedAs and copies from the arguments; mask 0 sets RESOLVED and takes
        // all six from the arguments.
        AdminReportState newState = (mask & 0x2) != 0 ? report.state : AdminReportState.RESOLVED;
        Account2 newTarget = (mask & 0x100) != 0 ? report.target : target;
        List newStatuses = (mask & 0x800) != 0 ? report.statuses : statuses;
        Boolean newForwarded = (mask & 0x4000) != 0 ? report.forwarded : forwarded;
        String newModerationNote = (mask & 0x20000) != 0 ? report.moderationNote : moderationNote;
        ResolvedAs newResolvedAs = (mask & 0x80000) != 0 ? report.resolvedAs : resolvedAs;
        Set newCopies = (mask & 0x100000) != 0 ? report.copies : copies;
        // Every field that the mask does not cover, such as the dates, notes and resolvedBy, is
        // carried over unchanged; lists and sets are passed as the same references.
        return new AdminReport(report.reportId, newState, report.category, report.comment, report.createdAt, report.updatedAt, report.resolvedAt, report.reporter, newTarget, report.assignee, report.resolvedBy, newStatuses, report.statusIds, report.rules, newForwarded, report.remote, report.notes, newModerationNote, report.resolutionComment, newResolvedAs, newCopies);
    }

    public final Set getCopies() {
        return this.copies;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getReportId() {
        return this.reportId;
    }

    public final AdminReportState getState() {
        return this.state;
    }

    public final List getStatuses() {
        return this.statuses;
    }

    public final Account2 getTarget() {
        return this.target;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdminReport)) {
            return false;
        }
        AdminReport adminReport = (AdminReport) other;
        // Object fields go through equalsNullSafe; the enums state and resolvedAs and the
        // primitive remote are compared with !=.
        if (!DrawerUtils.equalsNullSafe(this.reportId, adminReport.reportId) || this.state != adminReport.state || !DrawerUtils.equalsNullSafe(this.category, adminReport.category) || !DrawerUtils.equalsNullSafe(this.comment, adminReport.comment) || !DrawerUtils.equalsNullSafe(this.createdAt, adminReport.createdAt) || !DrawerUtils.equalsNullSafe(this.updatedAt, adminReport.updatedAt) || !DrawerUtils.equalsNullSafe(this.resolvedAt, adminReport.resolvedAt) || !DrawerUtils.equalsNullSafe(this.reporter, adminReport.reporter) || !DrawerUtils.equalsNullSafe(this.target, adminReport.target) || !DrawerUtils.equalsNullSafe(this.assignee, adminReport.assignee) || !DrawerUtils.equalsNullSafe(this.resolvedBy, adminReport.resolvedBy) || !DrawerUtils.equalsNullSafe(this.statuses, adminReport.statuses) || !DrawerUtils.equalsNullSafe(this.statusIds, adminReport.statusIds) || !DrawerUtils.equalsNullSafe(this.rules, adminReport.rules) || !DrawerUtils.equalsNullSafe(this.forwarded, adminReport.forwarded) || this.remote != adminReport.remote || !DrawerUtils.equalsNullSafe(this.notes, adminReport.notes) || !DrawerUtils.equalsNullSafe(this.moderationNote, adminReport.moderationNote) || !DrawerUtils.equalsNullSafe(this.resolutionComment, adminReport.resolutionComment) || this.resolvedAs != adminReport.resolvedAs || !DrawerUtils.equalsNullSafe(this.copies, adminReport.copies)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with a factor of 31 between them. Nullable fields
        // add 0 when null, but reportId, state, target and copies are dereferenced directly, so
        // hashing needs them non-null.
        int result = this.reportId.hashCode() * 31;
        result = (this.state.hashCode() + result) * 31;
        result = StringUtils.combineStringHash((result + (this.category == null ? 0 : this.category.hashCode())) * 31, 31, this.comment);
        result = (result + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
        result = (result + (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 31;
        result = (result + (this.resolvedAt == null ? 0 : this.resolvedAt.hashCode())) * 31;
        result = (result + (this.reporter == null ? 0 : this.reporter.hashCode())) * 31;
        result = (this.target.hashCode() + result) * 31;
        result = (result + (this.assignee == null ? 0 : this.assignee.hashCode())) * 31;
        // statuses, statusIds, rules, remote and notes are folded in through the shared helpers,
        // keeping the same field order as equals.
        result = StringFormatter.combineObjectHash(StringFormatter.combineObjectHash(StringFormatter.combineObjectHash((result + (this.resolvedBy == null ? 0 : this.resolvedBy.hashCode())) * 31, 31, this.statuses), 31, this.statusIds), 31, this.rules);
        result = StringFormatter.combineObjectHash(StringFormatter.combineBooleanHash((result + (this.forwarded == null ? 0 : this.forwarded.hashCode())) * 31, 31, this.remote), 31, this.notes);
        result = (result + (this.moderationNote == null ? 0 : this.moderationNote.hashCode())) * 31;
        result = (result + (this.resolutionComment == null ? 0 : this.resolutionComment.hashCode())) * 31;
        result = (result + (this.resolvedAs != null ? this.resolvedAs.hashCode() : 0)) * 31;
        // copies is the last term and is added without a further multiply.
        return this.copies.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AdminReport(id=");
        builder.append(this.reportId);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", category=");
        // category and comment are appended between their labels by appendAll; the remaining
        // fields follow in declaration order.
        StringUtils.appendAll(builder, this.category, ", comment=", this.comment, ", createdAt=");
        return builder.append(this.createdAt).append(", updatedAt=").append(this.updatedAt).append(", resolvedAt=").append(this.resolvedAt)
                .append(", reporter=").append(this.reporter).append(", target=").append(this.target).append(", assignee=").append(this.assignee)
                .append(", resolvedBy=").append(this.resolvedBy).append(", statuses=").append(this.statuses).append(", statusIds=").append(this.statusIds)
                .append(", rules=").append(this.rules).append(", forwarded=").append(this.forwarded).append(", remote=").append(this.remote)
                .append(", notes=").append(this.notes).append(", moderationNote=").append(this.moderationNote).append(", resolutionComment=")
                .append(this.resolutionComment).append(", resolvedAs=").append(this.resolvedAs).append(", copies=").append(this.copies).append(")").toString();
    }
}
