/*
 * An API error that carries a label, a hint and a value string in addition to its message and
 * code.
 */
package unnamed;

public final class LabeledEntry3 extends ApiErrorBase {
    public final String label;
    public final String hint;
    public final String value;

    public LabeledEntry3(String message, int code, String label, String hint, String value) {
        super(message, code);
        this.label = label;
        this.hint = hint;
        this.value = value;
    }
}
