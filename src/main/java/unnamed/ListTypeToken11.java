/*
 * Captures the generic type List<? extends AbuseReport> for Gson by subclassing TypeToken.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken11 extends TypeToken<List<? extends AbuseReport>> {
}
