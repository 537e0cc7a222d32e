/*
 * Immutable list item that shows text with an action code and a placeholder flag, identified by a
 * key derived from its id.
 */
package unnamed;

public final class TextItem implements KeyedItem {
    public final int action;
    public final String id;
    public final String key;
    public final boolean placeholder;
    public final CharSequence text;

    public TextItem(int action, CharSequence text, String id, boolean placeholder) {
        this.id = id;
        this.text = text;
        this.action = action;
        this.placeholder = placeholder;
        // Computed once. id must be non-null because concat throws on null; for example, id 42
        // gives the key text 42.
        this.key = "text ".concat(id);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextItem)) {
            return false;
        }
        TextItem textItem = (TextItem) obj;
        // key is left out of the comparison because it follows from id.
        if (DrawerUtils.equalsNullSafe(this.id, textItem.id)) {
            if (DrawerUtils.equalsNullSafe(this.text, textItem.text) && this.action == textItem.action && this.placeholder == textItem.placeholder) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final int hashCode() {
        // Combines id and text first, then action, then adds the placeholder's boolean hash; id
        // and text must be non-null here.
        return Boolean.hashCode(this.placeholder) + StringFormatter.hashInt(this.action, (this.id.hashCode() * 31 + this.text.hashCode()) * 31, 31);
    }

    @Override
    public final String toString() {
        return "Text(id=" + this.id + ", text=" + ((Object) this.text) + ", action=" + this.action + ", placeholder=" + this.placeholder + ")";
    }
}
