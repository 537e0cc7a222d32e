/*
 * An immutable list item carrying an id, text, an action code and a placeholder flag, keyed by its
 * id with a "text " prefix. Equality, hashing and toString all use those four fields but not the
 * derived key.
 */
package unnamed;

public final class TextEntry implements KeyedItem2 {
    public final String id;
    public final String text;
    public final int action;
    public final boolean placeholder;
    public final String key;


    public TextEntry(int action, String id, String text, boolean placeholder) {
        this.id = id;
        this.text = text;
        this.action = action;
        this.placeholder = placeholder;
        // For id "42" the key is "text 42"; a null id throws, since String.concat rejects a null
        // argument.
        key = "text ".concat(id);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof TextEntry &&
                id.equals(((TextEntry) other).id) &&
                text.equals(((TextEntry) other).text) &&
                action == ((TextEntry) other).action &&
                placeholder == ((TextEntry) other).placeholder;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final int hashCode() {
        // A fold with multiplier 31 over id, text, action and placeholder, so that equal entries
        // hash alike, matching equals.
        return 31 * (31 * (31 * (id.hashCode()) + text.hashCode()) + action) + ((Boolean)placeholder).hashCode();
    }

    @Override
    public final String toString() {
        return "Text(id=" + id + ", text=" + text + ", action=" + action + ", placeholder=" + placeholder + ")";
    }
}
