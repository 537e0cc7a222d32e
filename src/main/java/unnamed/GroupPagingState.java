package unnamed;

/**
 * The groups list's editor state (ListState2's editor): the create dialog's, which
 * GroupEditDialogFragment and ClickDispatcher build the same way under the name GroupEditState.
 * Callers pass what Kotlin's defaults constructor takes: the values given, the mask of those left
 * at their defaults and a marker; 15 leaves every one at its default (idle), 14 gives the first, a
 * save running. The dialog is out (no client API makes a group), so the list holds the idle state.
 */
public final class GroupPagingState {
    public final boolean saving;

    public GroupPagingState(Object given, int defaults, Object marker) {
        this.saving = (defaults & 1) == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GroupPagingState && ((GroupPagingState) other).saving == saving;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(saving);
    }

    @Override
    public String toString() {
        return "GroupEditState(saving=" + saving + ")";
    }
}
