/*
 * Captures the generic type List<? extends MisskeyNote> as a Gson TypeToken, so lists can be
 * deserialized with their element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken6 extends TypeToken<List<? extends MisskeyNote>> {
}
