package unnamed;

/**
 * A named marker object (kotlinx.coroutines' internal Symbol): told apart by reference, printed as
 * its name in angle brackets.
 */
public final class SymbolHolder {
    public final String symbol;
    public final byte kind;

    public SymbolHolder(String symbol, byte kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + this.symbol + ">";
    }
}
