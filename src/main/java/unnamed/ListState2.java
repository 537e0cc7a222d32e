/*
 * Immutable snapshot of a group list: the groups, whether loading is complete, whether more items
 * are loading or failed to load, and the edit state. equals compares all five fields, hashCode
 * combines them in declaration order, and toString prints them in the same order.
 */
package unnamed;

public final class ListState2 {
    public final GroupItemList groups;
    public final boolean complete;
    public final boolean loadingMore;
    public final boolean moreFailed;
    public final GroupEditState editor;

    public ListState2(GroupItemList groups, boolean complete, boolean loadingMore, boolean moreFailed, GroupEditState editor) {
        // A null editor is rejected here. groups is not checked, yet equals and hashCode call
        // methods on it directly.
        editor.getClass();
        this.groups = groups;
        this.complete = complete;
        this.loadingMore = loadingMore;
        this.moreFailed = moreFailed;
        this.editor = editor;
    }

    public final boolean isComplete() {
        return this.complete;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ListState2) {
                ListState2 listState2 = (ListState2) object;
                // The editor is compared null-safely, although the constructor has already ruled
                // out null.
                if (this.groups.equals(listState2.groups) && this.complete == listState2.complete && this.loadingMore == listState2.loadingMore && this.moreFailed == listState2.moreFailed && Objects2.equalsNullSafe(this.editor, listState2.editor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built with multiplier 31, starting from groups and folding in complete,
        // loadingMore and moreFailed in turn. The editor's hash is added last, without a
        // multiplier.
        return this.editor.hashCode() + MessageFormat.hashBoolean(MessageFormat.hashBoolean(MessageFormat.hashBoolean(this.groups.hashCode() * 31, 31, this.complete), 31, this.loadingMore), 31, this.moreFailed);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("State(groups=");
        sb.append(this.groups);
        sb.append(", complete=");
        sb.append(this.complete);
        sb.append(", loadingMore=");
        ViewHelpers.appendBooleans(sb, this.loadingMore, ", moreFailed=", this.moreFailed, ", editor=");
        sb.append(this.editor);
        sb.append(")");
        return sb.toString();
    }
}
