/*
 * Captures the generic type List<? extends MkUser> for Gson, so deserialization keeps the element
 * type despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken3 extends TypeToken<List<? extends MkUser>> {
}
