/*
 * Immutable set of three flags for a list row, with value equality and a copy helper that replaces
 * only the flags whose mask bit is clear.
 */
package unnamed;

public final class RowState {
    public final boolean collapsed;
    public final boolean expanded;
    public final boolean showingHiddenContent;

    /**
     * The default row is collapsed, not expanded, and does not show its hidden content.
     */
    public RowState() {
        this(false, true, false);
    }

    /**
     * A set mask bit keeps the field from rowState instead of the argument: 1 keeps expanded, 2
     * collapsed and 4 showingHiddenContent. For example, mask 6 with expanded=true gives a copy
     * that differs only in expanded.
     */
    public static RowState copy$default(RowState rowState, boolean expanded, boolean collapsed, boolean showingHiddenContent, int mask) {
        if ((mask & 1) != 0) {
            expanded = rowState.expanded;
        }
        if ((mask & 2) != 0) {
            collapsed = rowState.collapsed;
        }
        if ((mask & 4) != 0) {
            showingHiddenContent = rowState.showingHiddenContent;
        }
        return new RowState(expanded, collapsed, showingHiddenContent);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowState)) {
            return false;
        }
        RowState rowState = (RowState) obj;
        return this.expanded == rowState.expanded && this.collapsed == rowState.collapsed && this.showingHiddenContent == rowState.showingHiddenContent;
    }

    public int hashCode() {
        // Combines expanded, collapsed and showingHiddenContent in that order with multiplier 31,
        // over the same fields equals compares.
        return (((Boolean.hashCode(this.expanded) * 31) + Boolean.hashCode(this.collapsed)) * 31) + Boolean.hashCode(this.showingHiddenContent);
    }

    public String toString() {
        return "RowState(expanded=" + this.expanded + ", collapsed=" + this.collapsed + ", showingHiddenContent=" + this.showingHiddenContent + ")";
    }

    /**
     * The argument order is expanded, collapsed, showingHiddenContent, which differs from the
     * order in which the fields are declared.
     */
    public RowState(boolean expanded, boolean collapsed, boolean showingHiddenContent) {
        this.expanded = expanded;
        this.collapsed = collapsed;
        this.showingHiddenContent = showingHiddenContent;
    }
}
