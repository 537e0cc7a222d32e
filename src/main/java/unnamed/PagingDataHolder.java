/*
 * Gson type token whose subclassing captures RemoteAccount as the type to read.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class PagingDataHolder extends TypeToken<RemoteAccount> {
}
