/*
 * Gson TypeToken that captures InstanceMeta as a type for Gson calls.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class PagedUserSource extends TypeToken<InstanceMeta> {}
