/*
 * A Gson TypeToken subclass capturing plain Object as its type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectStateHolder extends TypeToken<Object> {
}
