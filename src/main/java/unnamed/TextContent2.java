/*
 * An immutable SettingValue holding one non-null string, with equality and hashing by that text.
 */
package unnamed;

public final class TextContent2 implements SettingValue {
    public final String text;

    public TextContent2(String str) {
        // Rejects null up front, which lets hashCode call text.hashCode with no check.
        str.getClass();
        this.text = str;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TextContent2) && Objects2.equalsNullSafe(this.text, ((TextContent2) obj).text);
    }

    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String toString() {
        // Prints under the label Text, not the class name.
        return Strings.concat("Text(text=", this.text, ")");
    }
}
