/*
 * Immutable event pairing an account operation with the error it produced. Equality checks the
 * operation by reference and the error null-safely, and hashCode combines both hashes with
 * multiplier 31.
 */
package unnamed;

public final class ActionFailed implements AccountManagementEvent {
    public final AccountOperation action;
    public final ErrorResult failure;

    public ActionFailed(AccountOperation action, ErrorResult failure) {
        this.action = action;
        this.failure = failure;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof ActionFailed)) {
            return false;
        }
        // The action is compared with != and not equals, so only the very same instance matches.
        if(this.action != ((ActionFailed)o).action) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.failure, ((ActionFailed)o).failure);
    }

    @Override
    public int hashCode() {
        return this.failure.hashCode() + this.action.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "Failed(action=" + this.action + ", failure=" + this.failure + ")";
    }
}
