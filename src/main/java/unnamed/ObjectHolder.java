/*
 * An empty Gson TypeToken subclass that captures Object as its type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectHolder extends TypeToken<Object> {
}
