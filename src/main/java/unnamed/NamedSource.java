/*
 * An ApiErrorBase that carries a required name; name.getClass() throws NullPointerException for
 * null before the field is set.
 */
package unnamed;

public final class NamedSource extends ApiErrorBase {
    public final String name;

    public NamedSource(String message, String name) {
        super(message, 0);
        name.getClass();
        this.name = name;
    }
}
