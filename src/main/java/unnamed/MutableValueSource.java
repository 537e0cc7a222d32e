/*
 * Holds a single string, which getValue returns as the constructor or the latest setValue left it.
 */
package unnamed;

/** A ValueSource whose value can be replaced. */
public final class MutableValueSource implements ValueSource {
    public String value;

    public MutableValueSource(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
