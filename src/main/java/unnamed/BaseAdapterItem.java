/*
 * Abstract OkHttp interceptor with no members of its own; subclasses supply intercept.
 */
package unnamed;

import okhttp3.Interceptor;

public abstract class BaseAdapterItem implements Interceptor {}
