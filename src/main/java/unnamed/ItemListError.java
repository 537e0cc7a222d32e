/*
 * Carries an error code and a message up to ApiErrorBase, along with a list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListError extends ApiErrorBase {
    public final ArrayList items;

    public ItemListError(int code, String message, ArrayList items) {
        super(message, code);
        this.items = items;
    }
}
