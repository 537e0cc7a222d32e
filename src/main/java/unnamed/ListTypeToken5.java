/*
 * Gson type token that captures List of MisskeyNote subtypes, so a generic list can be read.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class ListTypeToken5 extends TypeToken<List<? extends MisskeyNote>> {
}
