/*
 * One stored row of a cached list, recording its owner, list key, position, item kind, item id,
 * cursor and date. equals compares all seven fields, with null-safe checks for the strings.
 * hashCode combines the same fields with a 31 multiplier, and toString prints them in declaration
 * order.
 */
package unnamed;

public final class StoredListItem {
	public final long owner;

	public final String listKey;

	public final long position;

	public final String kind;

	public final String itemId;

	public final String cursor;

	/**
	 * The date is compared and hashed as a raw long.
	 */
	public final long date;
    public StoredListItem(
            long owner,
            String listKey,
            long position,
            String kind,
            String itemId,
            String cursor,
            long date) {
        this.owner = owner;
        this.listKey = listKey;
        this.position = position;
        this.kind = kind;
        this.itemId = itemId;
        this.cursor = cursor;
        this.date = date;
    }

    /** The row's id in its page, as the timeline cache's writers compare and delete rows: its position. */
    public final long getRowId() {
        return position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoredListItem)) {
            return false;
        }
        StoredListItem item = (StoredListItem) other;
        // The numeric fields are compared with !=, and the string fields with a null-safe equals.
        if (this.owner != item.owner) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.listKey, item.listKey)) {
            return false;
        }
        if (this.position != item.position) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.kind, item.kind)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.itemId, item.itemId)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.cursor, item.cursor)) {
            return false;
        }
        return this.date == item.date;
    }

    @Override
    public final int hashCode() {
        // Folds owner, listKey, position and kind through the helpers, using 31 as the multiplier.
        int iC =
                StringUtils.addHash(
                        StringFormatter.addLongHash(
                                StringUtils.addHash(Long.hashCode(this.owner) * 31, 31, this.listKey),
                                31,
                                this.position),
                        31,
                        this.kind);
        String str = this.itemId;
        // In itemId and cursor, a null string counts as 0 in the hash.
        int iHashCode = (iC + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.cursor;
        return Long.hashCode(this.date) + (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        long j = this.owner;
        String str = this.listKey;
        long j2 = this.position;
        String str2 = this.kind;
        String str3 = this.itemId;
        String str4 = this.cursor;
        long j3 = this.date;
        // The prefix "StoredListItem(owner=…" is built first; each helper call then appends the
        // next label and value pair.
        StringBuilder sbTrim =
                StringBuilders.trim(j, "StoredListItem(owner=", ", listKey=", str);
        StringUtils.appendLong(sbTrim, ", position=", j2, ", kind=");
        StringUtils.appendAll(sbTrim, str2, ", itemId=", str3, ", cursor=");
        sbTrim.append(str4);
        sbTrim.append(", date=");
        sbTrim.append(j3);
        sbTrim.append(")");
        return sbTrim.toString();
    }
}
