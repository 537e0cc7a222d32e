/*
 * Captures the generic type List<? extends String> as a Gson TypeToken subclass, so the element
 * type is available at runtime when parsing JSON.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class StringListType extends TypeToken<List<? extends String>> {
}
