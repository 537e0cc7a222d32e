/*
 * Immutable pairing of an account action request with a flag saying whether the related report is
 * resolved too; equality, hash and string form all cover both fields.
 */
package unnamed;

public final class AccountActionChoice {
    public final AccountActionRequest request;
    public final boolean resolveReport;

    /**
     * Single-argument form: resolveReport defaults to false.
     */
    public AccountActionChoice(AccountActionRequest accountAction) {
        this.request = accountAction;
        this.resolveReport = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountActionChoice)) {
            return false;
        }
        AccountActionChoice accountActionChoice = (AccountActionChoice) obj;
        // Requests are compared first; the flag is only checked once they match.
        if (!Objects2.areEqual(this.request, accountActionChoice.request)) {
            return false;
        }
        return this.resolveReport == accountActionChoice.resolveReport;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combine. With a request hash of 10 and the flag true, this gives
        // 10*31 + 1231 = 1541; with the flag false it gives 1547.
        return Boolean.hashCode(this.resolveReport) + (this.request.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AccountActionChoice(request=" + this.request + ", resolveReport=" + this.resolveReport + ")";
    }

    public AccountActionChoice(AccountActionRequest accountAction, boolean resolveReport) {
        this.request = accountAction;
        this.resolveReport = resolveReport;
    }
}
