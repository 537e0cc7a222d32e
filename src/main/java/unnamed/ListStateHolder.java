/*
 * A Gson TypeToken subclass capturing the generic type List<? extends Muting>.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListStateHolder extends TypeToken<List<? extends Muting>> {
}
