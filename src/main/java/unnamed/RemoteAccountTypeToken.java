/*
 * Gson TypeToken subclass whose type argument lets Gson deserialize RemoteAccount values.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class RemoteAccountTypeToken extends TypeToken<RemoteAccount> {
}
