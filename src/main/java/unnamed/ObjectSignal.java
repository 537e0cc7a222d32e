/*
 * Gson type token that captures the plain Object type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectSignal extends TypeToken<Object> { }
