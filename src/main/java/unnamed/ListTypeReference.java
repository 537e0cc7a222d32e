/*
 * Gson type token that keeps the generic type List<? extends InviteCode> available at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeReference extends TypeToken<List<? extends InviteCode>> {
}
