/*
 * Immutable value pairing an email string with a list of blocks, with equality, hashing and text
 * form taken over both fields.
 */
package unnamed;

import java.util.List;

public final class EmailTest {
    public final String email;
    public final List blocks;

    public EmailTest(String email, List blocks) {
        // Throws NullPointerException for a null blocks list; email is not checked here, and a
        // null email makes equals and hashCode throw.
        blocks.getClass();
        this.email = email;
        this.blocks = blocks;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmailTest)) {
            return false;
        } else {
            EmailTest second = (EmailTest) other;
            if (!this.email.equals(second.email)) {
                return false;
            } else if (!DrawerUtils.equalsNullSafe(this.blocks, second.blocks)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = this.email.hashCode();
        // Uses the usual 31-multiplier combination, so objects equal by equals get equal hashes.
        result = result * 31 + this.blocks.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "EmailTest(email=" + this.email + ", blocks=" + this.blocks + ')';
    }
}
