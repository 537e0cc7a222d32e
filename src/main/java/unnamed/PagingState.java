/*
 * Immutable snapshot holding a kind, stored content and three flags: more, loadingMore and
 * moreFailed. equals, hashCode and toString cover all five fields.
 */
package unnamed;

public final class PagingState {

    public final TimelineKind2 kind;
    public final StoredContent content;

    public final boolean more;

    public final boolean loadingMore;

    public final boolean moreFailed;

    public PagingState(TimelineKind2 kind, StoredContent content, boolean more, boolean loadingMore, boolean moreFailed) {
        this.kind = kind;
        this.content = content;
        this.more = more;
        this.loadingMore = loadingMore;
        this.moreFailed = moreFailed;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (this == other) {
            equal = true;
        } else if (!(other instanceof PagingState)) {
            equal = false;
        } else {
            PagingState pagingState = (PagingState) other;
            // kind is compared with != and matches only when both sides hold the same object;
            // content is compared with equals and must not be null on this side.
            if (this.kind != pagingState.kind || !this.content.equals(pagingState.content)) {
                equal = false;
            } else if (this.more != pagingState.more) {
                equal = false;
            } else if (this.loadingMore != pagingState.loadingMore) {
                equal = false;
            } else if (this.moreFailed != pagingState.moreFailed) {
                equal = false;
            } else {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        TimelineKind2 timelineKind2 = this.kind;
        // A null kind hashes as 0, while content has no null guard.
        int hashCode = timelineKind2 == null ? 0 : timelineKind2.hashCode();
        // Uses the 31-multiplier pattern: kind's hash times 31 plus content's hash, times 31.
        // HashCodes.mix then folds in more and loadingMore, and Boolean.hashCode of moreFailed is
        // added last.
        int combined = HashCodes.mix(HashCodes.mix((this.content.hashCode() + (hashCode * 31)) * 31, 31, this.more), 31, this.loadingMore);
        return Boolean.hashCode(this.moreFailed) + combined;
    }

    @Override
    public final String toString() {
        // The label reads "State(" rather than the class name; the helper calls append the three
        // flags with their labels and the closing parenthesis.
        StringBuilder sb = new StringBuilder("State(kind=");
        sb.append(this.kind);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", more=");
        ViewHelpers.appendBooleans(sb, this.more, ", loadingMore=", this.loadingMore, ", moreFailed=");
        return StringUtils.appendAndBuild(sb, this.moreFailed, ")");
    }
}
