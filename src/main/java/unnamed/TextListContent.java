/*
 * Wraps a list so that two settings compare and hash by their entries, in order.
 */
package unnamed;

import java.util.List;

/** A list setting (one entry a line in its field). */
public final class TextListContent implements SettingValue {
    public final List values;

    public TextListContent(List values) {
        this.values = values;
    }

    public List getValues() {
        return values;
    }

    @Override
    public boolean equals(Object other) {
        // List.equals compares element by element in order, so [a, b] and [b, a] differ.
        return other instanceof TextListContent && values.equals(((TextListContent) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
