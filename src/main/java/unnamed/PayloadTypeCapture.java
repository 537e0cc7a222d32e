/*
 * Gson TypeToken subclass that captures the Payload type for use at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class PayloadTypeCapture extends TypeToken<Payload> {}
