/*
 * An ItemBase built with empty strings and -1 as its values.
 */
package unnamed;

public final class PlaceholderItem extends ItemBase {
    public PlaceholderItem() {
        super("", -1, "");
    }
}
