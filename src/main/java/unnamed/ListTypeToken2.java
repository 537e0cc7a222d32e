/*
 * Gson type token that keeps the generic type List<? extends CustomEmoji2> at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken2 extends TypeToken<List<? extends CustomEmoji2>> {
}
