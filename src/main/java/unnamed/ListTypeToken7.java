/*
 * Gson type token that captures the generic list element type, which type erasure would otherwise
 * lose at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken7 extends TypeToken<List<? extends MisskeyNote>> {
}
