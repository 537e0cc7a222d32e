/*
 * ApiErrorBase subtype that adds a required, non-null title.
 */
package unnamed;

public final class NamedItem extends ApiErrorBase {
    public final String title;

    public NamedItem(String str, int i, String str2) {
        super(str, i);
        str2.getClass();
        this.title = str2;
    }
}
