/*
 * Captures the generic type List<? extends ListItem> for Gson.
 */
package unnamed;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class ListTypeToken extends TypeToken<List<? extends ListItem>> {
}
