/*
 * Captures List<? extends StatusRevision> as a Gson type token, keeping the generic type that
 * erasure would drop.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ChatListTypeToken extends TypeToken<List<? extends StatusRevision>> {}
