/*
 * An immutable key pairing a numeric owner with a non-null list key, with value equality so it can
 * serve in maps and sets. Two keys are equal when both fields match, and hashCode mixes the same
 * two fields, keeping equals and hashCode consistent.
 */
package unnamed;

public final class ListOwnerKey {
    public final long owner;
    public final String listKey;

    public ListOwnerKey(final long owner, final String listKey) {
        // Rejects a null list key here with a NullPointerException, which is why hashCode can call
        // listKey.hashCode without a check.
        listKey.getClass();
        this.owner = owner;
        this.listKey = listKey;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ListOwnerKey)) return false;

        ListOwnerKey that = (ListOwnerKey) o;
        if (owner != that.owner) return false;
        if (!DrawerUtils.equalsNullSafe(listKey, that.listKey)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier combination: the owner's hash times 31, plus the list key's
        // hash.
        int result = Long.hashCode(owner) * 31;
        return result + listKey.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = ViewHelpers.buildLongString(owner, "ListOfOwner(owner=", ", listKey=", listKey);
        sb.append(")");
        return sb.toString();
    }
}
