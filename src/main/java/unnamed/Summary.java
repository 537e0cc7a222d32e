/*
 * Wraps one text string; equality and hash use text alone, and toString prints Summary(text=…).
 * equals and hashCode need a non-null text, since both call methods on it.
 */
package unnamed;

public final class Summary implements Defaults {
    public final String text;

    public Summary(String text) {
        this.text = text;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Summary)) return false;
        Summary that = (Summary) other;
        return this.text.equals(that.text);
    }
    @Override public int hashCode() { return this.text.hashCode(); }

    @Override public String toString() {
        return StringsKt.concat("Summary(text=", this.text, ")");
    }
}
