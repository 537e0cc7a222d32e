package unnamed;

/** A value cell a list adapter renders from; update replaces the value when it is still the expected one (null: any). */
public final class StateCell {
    private Object value;

    public StateCell(Object initial) {
        this.value = initial;
    }

    public synchronized Object getValue() {
        return this.value;
    }

    public synchronized boolean update(Object expected, Object newValue) {
        if (expected != null && expected != this.value) {
            return false;
        }
        this.value = newValue;
        return true;
    }
}
