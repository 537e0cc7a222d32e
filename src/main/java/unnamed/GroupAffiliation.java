/*
 * Pairs an account with its affiliation string in a group and decides from that string whether
 * deletion is allowed. Equality, hashing and the text form all use both fields.
 */
package unnamed;

public final class GroupAffiliation {
    public static final String ADMIN = "admin";
    public static final Companion Companion = new Companion(0);
    public static final String MEMBER = "member";
    private Account3 account;
    private String affiliation;

    /**
     * Holds no state. The int constructor only forwards to the private one.
     */
    public static final class Companion {
        public Companion(int marker) {
            this();
        }

        private Companion() {
        }
    }

    public final Account3 getAccount() {
        return this.account;
    }

    public final String getAffiliation() {
        return this.affiliation;
    }

    /** Only a group's admins may take posts out of it. */
    public final boolean canDelete() {
        // Exact, case-sensitive match on "admin". "member", "Admin" and a null affiliation all
        // give false; null is handled because equals is called on the constant.
        return ADMIN.equals(this.affiliation);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupAffiliation)) {
            return false;
        }
        GroupAffiliation groupAffiliation = (GroupAffiliation) other;
        if (!DrawerUtils.equalsNullSafe(this.account, groupAffiliation.account)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.affiliation, groupAffiliation.affiliation);
    }

    @Override
    public final int hashCode() {
        // Affiliation hash plus 31 times account hash. For example, hashes 5 and 2 give 5 + 62 =
        // 67.
        return this.affiliation.hashCode() + (this.account.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Account3 accountDto = this.account;
        String str = this.affiliation;
        StringBuilder sb = new StringBuilder("GroupAffiliation(account=");
        sb.append(accountDto);
        sb.append(", affiliation=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}
