/*
 * Captures the generic type List<? extends MisskeyNote> so Gson can resolve it at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken8 extends TypeToken<List<? extends MisskeyNote>> {

}
