/*
 * Diff-list item identified by a string tag, with a boolean flag. idHash uses only the tag, so two
 * items that differ only in the flag share an id. matches and equals require both the tag and the
 * flag to agree, so such items are treated as the same entry with changed contents.
 */
package unnamed;

public final class StringIdItem extends DiffItem {
    public final String tag;
    public final boolean wrapper;

    public StringIdItem(String str, boolean z) {
        this.tag = str;
        this.wrapper = z;
    }

    @Override // unnamed.DiffItem
    public final long idHash() {
        // Widens the int hash to long, so ids stay within the int range and different tags can
        // still collide.
        return this.tag.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly this class, then applies the same rule as matches.
        if (obj == null || !StringIdItem.class.equals(obj.getClass())) {
            return false;
        }
        return matches((StringIdItem) obj);
    }

    @Override
    public final int hashCode() {
        // For example, tag "a" with the flag true hashes to 31 + "a".hashCode().
        return ((this.wrapper ? 1 : 0) * 31) + this.tag.hashCode();
    }

    @Override // unnamed.DiffItem
    public final boolean matches(DiffItem diffItem) {
        return (diffItem instanceof StringIdItem) && ((StringIdItem) diffItem).wrapper == this.wrapper && this.tag.equals(((StringIdItem) diffItem).tag);
    }
}
