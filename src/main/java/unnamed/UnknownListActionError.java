/*
 * Error value pairing a list id with a list action, with value equality on both fields. Its
 * toString is labelled UnknownError.
 */
package unnamed;

public final class UnknownListActionError extends ListError {
    public final ListAction action;
    public final String listId;

    public UnknownListActionError(String listId, ListAction action) {
        this.listId = listId;
        this.action = action;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UnknownListActionError) {
            UnknownListActionError that = (UnknownListActionError) other;
            // The action is compared by reference. listId must be non-null, since equals and
            // hashCode both call methods on it.
            if (this.listId.equals(that.listId) && this.action == that.action) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a listId hash of 2 and an action hash of 5 give 2 * 31 + 5 = 67.
        return this.action.hashCode() + (this.listId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UnknownError(listId=" + this.listId + ", action=" + this.action + ")";
    }
}
