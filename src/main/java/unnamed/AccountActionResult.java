/*
 * Immutable value holding the account an account action produced, plus an optional temporary
 * password and link. The convenience constructors choose which optional parts to drop through the
 * bit flags of the main constructor. Equality, hash and text form cover all three fields.
 */
package unnamed;

/** The result of an account action. */
public final class AccountActionResult {
    public final Account2 account;
    public final String temporaryPassword;
    public final String link;

    /**
     * The defaults flags override the arguments: bit 2 forces temporaryPassword to null and bit 4
     * forces link to null, whatever values were passed.
     */
    public AccountActionResult(Account2 account, String temporaryPassword, String link, int defaults) {
        temporaryPassword = (defaults & 2) != 0 ? null : temporaryPassword;
        link = (defaults & 4) != 0 ? null : link;

        this.account = account;
        this.temporaryPassword = temporaryPassword;
        this.link = link;
    }

    /** A result with the account only (no temporary password, no link). */
    public AccountActionResult(Account2 account) {
        // 6 is 2 | 4, so both optional fields end up null.
        this(account, null, null, 6);
    }

    /** A result with the account and the temporary password a reset gave. */
    public AccountActionResult(Account2 account, String temporaryPassword) {
        // 4 sets only the link bit, so the password is kept and the link is null.
        this(account, temporaryPassword, null, 4);
    }

    public final Account2 getAccount() {
        return this.account;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountActionResult)) return false;
        AccountActionResult that = (AccountActionResult) other;
        if (!Objects2.equalsNullSafe(this.account, that.account)) return false;
        if (!Objects2.equalsNullSafe(this.temporaryPassword, that.temporaryPassword)) return false;
        if (!Objects2.equalsNullSafe(this.link, that.link)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int accountHash = this.account == null ? 0 : this.account.hashCode();
        int passwordHash = this.temporaryPassword == null ? 0 : this.temporaryPassword.hashCode();
        int linkHash = this.link == null ? 0 : this.link.hashCode();
        // A null field adds 0. For example, a null account and null password with a link hash of 5
        // give ((0 * 31 + 0) * 31) + 5 = 5.
        return ((accountHash * 31 + passwordHash) * 31) + linkHash;
    }

    @Override
    public final String toString() {
        return Strings.appendEnclosed(new StringBuilder("AccountActionResult(account=").append(this.account)
                .append(", temporaryPassword=").append(this.temporaryPassword)
                .append(", link="), this.link, ")");
    }
}
