/*
 * Immutable wrapper for a non-null text string. Equality compares only the text and the hash is
 * the text's hash, so the two agree, and toString gives Text(text=...).
 */
package unnamed;

public final class TextContent implements MathSpec {
    public final String text;

    public TextContent(String str) {
        // Rejecting null here lets hashCode call text.hashCode without a check.
        str.getClass();
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextContent)) {
            return false;
        }
        TextContent textContent = (TextContent) obj;
        String str = this.text;
        if (DrawerUtils.equalsNullSafe(str, textContent.text)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Text(text=", this.text, ")");
    }
}
