/*
 * Captures DiscoveryPages<AccountItem> as a full generic type, so Gson can deserialize that page
 * structure with its element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ResultTypeToken2 extends TypeToken<DiscoveryPages<AccountItem>> {
}
