/*
 * Gson type token capturing UserDetails as a deserialization target type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class PagedTypeToken2 extends TypeToken<UserDetails> {
}
