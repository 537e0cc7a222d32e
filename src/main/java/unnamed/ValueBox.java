/*
 * Holds one ApiService reference in a final field and has no other behavior.
 */
package unnamed;

public final class ValueBox {
    public final ApiService value;

    public ValueBox(ApiService value) {
        this.value = value;
    }
}
