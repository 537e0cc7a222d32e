/*
 * Carries the List<? extends EntityItem> type for Gson deserialization.
 */
package unnamed;

import com.fenbevex.tusky.entity.EntityItem;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class EntityListTypeToken extends TypeToken<List<? extends EntityItem>> {
}
