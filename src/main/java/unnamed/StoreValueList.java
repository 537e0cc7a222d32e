/*
 * A Gson TypeToken that carries StoredValue as the type to deserialize into.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class StoreValueList extends TypeToken<StoredValue> {}
