/*
 * Value object holding an email address and an optional name; equality, hash code and string form
 * all cover both fields.
 */
package unnamed;

public final class PleromaEmailInvite {
    private final String email;
    private final String name;

    public PleromaEmailInvite(String email, String name) {
        // email must not be null, since getClass throws NullPointerException on null; name may be
        // null.
        email.getClass();
        this.email = email;
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PleromaEmailInvite))
            return false;
        if (!Objects2.equalsNullSafe(this.email, ((PleromaEmailInvite) o).email))
            return false;
        if (!Objects2.equalsNullSafe(this.name, ((PleromaEmailInvite) o).name))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-based combination: 31 times the email hash plus the name hash, with a
        // null name counting as 0.
        int result = this.email.hashCode();
        int nameHash = 0;
        result *= 31;
        if (this.name != null)
            nameHash = this.name.hashCode();
        return result + nameHash;
    }

    @Override
    public final String toString() {
        return "PleromaEmailInvite(email=" + this.email + ", name=" + (Object) this.name + ')';
    }
}
