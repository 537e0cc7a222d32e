/*
 * Immutable event carrying a removed domain permission draft and whether it was excluded. Equality
 * and hashing combine both fields, so two events match only when the drafts are equal and the
 * flags agree.
 */
package unnamed;

public final class DraftRemovedEvent implements Subscribed {
    public final DomainPermissionDraft draft;
    public final boolean excluded;

    public DraftRemovedEvent(DomainPermissionDraft draft, boolean excluded) {
        this.draft = draft;
        this.excluded = excluded;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DraftRemovedEvent)) return false;

        DraftRemovedEvent that = (DraftRemovedEvent) other;
        // The draft must be non-null here and in hashCode, since both call its methods directly.
        return draft.equals(that.draft) && excluded == that.excluded;
    }

    @Override
    public int hashCode() {
        return (draft.hashCode() * 31) + Boolean.hashCode(excluded);
    }

    @Override
    public String toString() {
        return "DraftRemoved(draft=" + draft + ", excluded=" + excluded + ")";
    }
}
