/*
 * Immutable pair of a status translation and a boolean flag, both fixed at construction and
 * exposed through getters.
 */
package unnamed;

public final class ValueWithFlag {
    public final StatusTranslation value;
    public final boolean flag;

    public ValueWithFlag(StatusTranslation value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final StatusTranslation getValue() {
        return this.value;
    }
}
