package unnamed;

/**
 * Holds one RequestHandle reference, fixed at construction.
 */
public final class ValueBox {
    public final RequestHandle value;

    public ValueBox(RequestHandle value) {
        this.value = value;
    }
}
