/*
 * Captures the generic type List of UserIp subtypes as a Gson type token for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken10 extends TypeToken<List<? extends UserIp>> {
}
