/*
 * Gson type token that captures List<? extends ItemType> so the generic element type is available
 * at runtime for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken9 extends TypeToken<List<? extends ItemType>> {
}
