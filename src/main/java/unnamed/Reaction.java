/*
 * Records a status reaction change: the reaction name, an optional url, and whether the reaction
 * was added. Equality and hashing cover all three fields.
 */
package unnamed;

public final class Reaction implements StatusChange {
    public final String name;
    public final String url;
    public final boolean added;

    public Reaction(String name, boolean added, String url) {
        // Rejects a null name with a NullPointerException; url may be null.
        name.getClass();
        this.name = name;
        this.url = url;
        this.added = added;
    }

    public final boolean isAdded() {
        return this.added;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reaction)) {
            return false;
        }
        Reaction other = (Reaction) obj;
        if (!DrawerUtils.equalsNullSafe(this.name, other.name)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.url, other.url)) {
            return false;
        }
        return this.added == other.added;
    }

    @Override
    public final int hashCode() {
        int hash = this.name.hashCode() * 31;
        String url = this.url;
        // Standard 31-multiplier chain over name, url (0 when null) and added, matching the fields
        // equals compares.
        int hashCode2 = (hash + (url == null ? 0 : url.hashCode())) * 31;
        return Boolean.hashCode(this.added) + hashCode2;
    }

    @Override
    public final String toString() {
        StringBuilder labeledString = StringUtils.labeledString("Reaction(name=", this.name, ", url=", this.url, ", added=");
        return StringUtils.concatBoolean(labeledString, this.added, ")");
    }
}
