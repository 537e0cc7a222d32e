package unnamed;

import java.util.Objects;

/**
 * The account settings page's state: whether the account has a password (null while unknown), the
 * operation running (only one runs at a time) and the follows import waiting for confirmation.
 */
public final class AccountManagementState {
    public final Boolean hasPassword;
    public final AccountOperation runningOperation;
    public final ImportFollowsInfo pendingImport;

    public AccountManagementState(Boolean hasPassword, AccountOperation runningOperation, ImportFollowsInfo pendingImport) {
        this.hasPassword = hasPassword;
        this.runningOperation = runningOperation;
        this.pendingImport = pendingImport;
    }

    /**
     * A copy with the given values; the bits of keep name the values taken from state instead:
     * 1 hasPassword, 2 runningOperation, 4 pendingImport.
     */
    public static AccountManagementState copy(AccountManagementState state, Boolean hasPassword,
            AccountOperation runningOperation, ImportFollowsInfo pendingImport, int keep) {
        return new AccountManagementState(
                (keep & 1) != 0 ? state.hasPassword : hasPassword,
                (keep & 2) != 0 ? state.runningOperation : runningOperation,
                (keep & 4) != 0 ? state.pendingImport : pendingImport);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountManagementState)) return false;
        AccountManagementState that = (AccountManagementState) other;
        return Objects.equals(hasPassword, that.hasPassword) && runningOperation == that.runningOperation
                && Objects.equals(pendingImport, that.pendingImport);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasPassword, runningOperation, pendingImport);
    }
}
