/*
 * Gson type token capturing the generic type List of MisskeyNote subtypes.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class EmojiListTypeToken extends TypeToken<List<? extends MisskeyNote>> {
}
