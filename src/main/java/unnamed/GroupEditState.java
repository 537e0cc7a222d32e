package unnamed;

/**
 * The group dialog's state (the groups list's editor too, ListState2's editor): whether a save runs,
 * whether the last save failed and the server's reason for it, and the id of the group a create made.
 * Callers pass what Kotlin's defaults constructor takes: the value given first, the mask of the
 * fields left at their defaults and the value given last; 15 leaves every one at its default (idle),
 * 14 gives the first, a save running, 9 a failed save with its reason (the value given, null for
 * none), 7 the last, the created group's id.
 */
public final class GroupEditState {
    public final boolean saving;
    public final boolean failed;
    public final String errorReason;
    public final String createdGroupId;

    public GroupEditState(Object given, int defaults, Object last) {
        this.saving = (defaults & 1) == 0;
        this.failed = (defaults & 2) == 0;
        this.errorReason = (defaults & 4) == 0 ? (String) given : null;
        this.createdGroupId = (defaults & 8) == 0 ? (String) last : null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GroupEditState)) {
            return false;
        }
        GroupEditState state = (GroupEditState) other;
        return state.saving == saving && state.failed == failed && Objects2.equalsNullSafe(state.errorReason, errorReason)
                && Objects2.equalsNullSafe(state.createdGroupId, createdGroupId);
    }

    @Override
    public int hashCode() {
        int hash = Boolean.hashCode(saving) * 31 + Boolean.hashCode(failed);
        hash = hash * 31 + (errorReason == null ? 0 : errorReason.hashCode());
        return hash * 31 + (createdGroupId == null ? 0 : createdGroupId.hashCode());
    }

    @Override
    public String toString() {
        return "GroupEditState(saving=" + saving + ", failed=" + failed + ", errorReason=" + errorReason
                + ", createdGroupId=" + createdGroupId + ")";
    }
}
