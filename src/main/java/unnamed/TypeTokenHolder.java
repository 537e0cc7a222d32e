/*
 * Subclass of Gson's TypeToken that captures StoredPayload as its type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class TypeTokenHolder extends TypeToken<StoredPayload> {
}
