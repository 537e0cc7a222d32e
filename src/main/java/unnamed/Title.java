/*
 * Wraps one int as a Defaults value whose equality and hash depend on that int alone, so new
 * Title(5) equals any other Title(5).
 */
package unnamed;

public final class Title implements Defaults {
    public final int text;

    public Title(int text) {
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Title) && this.text == ((Title) obj).text;
    }

    public final int hashCode() {
        return Integer.hashCode(this.text);
    }

    public final String toString() {
        return StringUtils.concatInt("Title(text=", this.text, ")");
    }
}
