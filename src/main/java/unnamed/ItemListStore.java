/*
 * A Gson TypeToken that keeps the List<? extends StoredItem> generic type available at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ItemListStore extends TypeToken<List<? extends StoredItem>> {
}
