/*
 * Immutable value holding an id, a name and a JSON permissions element, with value equality, a
 * matching hash and a text form. Both constructors leave id and permissions null, so only the name
 * can ever be set, and bit value 2 of the mask clears even that. The no-argument constructor
 * passes mask 7, so every instance it builds has all three fields null.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class AccountInfo {
    private final String id;
    private final String name;
    private final JsonElement permissions;

    /**
     * Only bit value 2 of mask is read: when set, the given name is dropped and stored as null.
     * For example, mask 7 clears the name and mask 1 keeps it.
     */
    public AccountInfo(String name, int mask) {
        if ((mask & 2) != 0) {
            name = null;
        }
        this.id = null;
        this.name = name;
        this.permissions = null;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AccountInfo)) {
            return false;
        }
        AccountInfo accountInfo = (AccountInfo) object;
        if (!Objects2.equalsNullSafe(this.id, accountInfo.id)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.name, accountInfo.name)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.permissions, accountInfo.permissions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        // Fields are combined in the order id, name, permissions with multiplier 31, and a null
        // field counts as 0. This matches equals, which compares the same three fields
        // null-safely.
        int hash = (id == null ? 0 : id.hashCode()) * 31;
        String name = this.name;
        int hash2 = (hash + (name == null ? 0 : name.hashCode())) * 31;
        JsonElement permissions = this.permissions;
        return hash2 + (permissions != null ? permissions.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String name = this.name;
        JsonElement permissions = this.permissions;
        // The text form is labelled GtsRole and looks like GtsRole(id=null, name=x,
        // permissions=null).
        StringBuilder builder = Strings.startBuilder("GtsRole(id=", id, ", name=", name, ", permissions=");
        builder.append(permissions);
        builder.append(")");
        return builder.toString();
    }

    public AccountInfo() {
        this(null, 7);
    }
}
