/*
 * A Gson TypeToken subclass that captures Object as its type argument.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectCallbackStub extends TypeToken<Object> {
}
