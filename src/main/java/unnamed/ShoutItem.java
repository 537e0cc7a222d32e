/*
 * Immutable record of one shout: key, text, author, seenAt and the own and sending flags. Equality
 * and hash cover all six fields. key is dereferenced directly in both, so it must be non-null,
 * while text, author and seenAt may be null.
 */
package unnamed;

public final class ShoutItem {
    public final String key, text;
    public final Account3 author;
    public final Long seenAt;
    public final boolean sending, own;

    /**
     * The parameters take own before sending, unlike the field order.
     */
    public ShoutItem(final String key, final String text, final Account3 author,
                     final Long seenAt, final boolean own, final boolean sending) {
        this.key = key;
        this.text = text;
        this.author = author;
        this.seenAt = seenAt;
        this.own = own;
        this.sending = sending;
    }

    /**
     * Returns a new item with the same fields and a null author; the source item is not changed.
     */
    public static ShoutItem copyWithoutAuthor(final ShoutItem item) {
        return new ShoutItem(item.key, item.text, null, item.seenAt, item.own, item.sending);
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof ShoutItem && key.equals(((ShoutItem) o).key) &&
            Objects2.equalsNullSafe(text, ((ShoutItem) o).text) &&
            Objects2.equalsNullSafe(author, ((ShoutItem) o).author) &&
            Objects2.equalsNullSafe(seenAt, ((ShoutItem) o).seenAt) &&
            own == ((ShoutItem) o).own && sending == ((ShoutItem) o).sending;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order key, text, author, seenAt, own, sending. A null author or
        // seenAt adds 0 before the next multiply by 31.
        final int keyHash = key.hashCode();
        final int textHash = DataClassHelpers.mixString(keyHash * 31, 31, text);
        final int authorHash = (textHash + (author == null ? 0 : author.hashCode())) * 31;
        final int ownHash = StringFormatter.hashBoolean(
            (authorHash + (seenAt == null ? 0 : seenAt.hashCode())) * 31, 31, own);
        return Boolean.hashCode(sending) + ownHash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShoutItem(key=");
        sb.append(key);
        sb.append(", text=");
        sb.append(text);
        sb.append(", author=");
        sb.append(author);
        sb.append(", seenAt=");
        sb.append(seenAt);
        sb.append(", own=");
        sb.append(own);
        sb.append(", sending=");
        sb.append(sending);
        sb.append(")");
        return sb.toString();
    }
}
