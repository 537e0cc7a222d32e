/*
 * Represents an invite outcome carrying an email address, with equality and hash based only on
 * that address.
 */
package unnamed;

public final class EmailedTarget implements InviteResult {
    public final String address;

    public EmailedTarget(String str) {
        // Fails fast with NullPointerException on a null address, which hashCode relies on.
        str.getClass();
        this.address = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailedTarget)) {
            return false;
        }
        EmailedTarget emailedTarget = (EmailedTarget) obj;
        if (!Objects2.equalsNullSafe(this.address, emailedTarget.address)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.address.hashCode();
    }

    @Override
    public final String toString() {
        return Strings.concat("Emailed(address=", this.address, ")");
    }
}
