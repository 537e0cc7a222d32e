/*
 * A SuspendBlock that also exposes a list of items.
 */
package unnamed;

import java.util.List;

public interface ItemListSource extends SuspendBlock {
    List getItems();
}
