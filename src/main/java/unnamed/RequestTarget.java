/*
 * Serializable pairing of an account with a header-auth flag, and equality and hashing use both
 * fields.
 */
package unnamed;

public final class RequestTarget implements java.io.Serializable {
    public final Account account;
    public final boolean headerAuth;

    public RequestTarget(Account account, boolean headerAuth) {
        this.account = account;
        this.headerAuth = headerAuth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RequestTarget) {
                RequestTarget target = (RequestTarget) other;
                // this.account must be non-null here and in hashCode, since neither guards it.
                if (this.account.equals(target.account) && this.headerAuth == target.headerAuth) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = account.hashCode();
        // The hash is 31 × account hash + Boolean.hashCode(headerAuth), which is 1231 for true and
        // 1237 for false.
        return Boolean.hashCode(headerAuth) + result * 31;
    }

    @Override
    public final String toString() {
        return "Target(account=" + account + ", headerAuth=" + headerAuth + ")";
    }
}
