/*
 * Gson TypeToken subclass fixing MkUser as the type to be resolved.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class AdminRequestCache extends TypeToken<MkUser> {
}
