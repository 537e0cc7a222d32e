/*
 * Gson type token that keeps the generic type List of AbuseReport.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken4 extends TypeToken<List<? extends AbuseReport>> {
}
