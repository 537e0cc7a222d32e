/*
 * Gson TypeToken subclass that captures InstanceMeta as the target type for parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ItemModelAdapter extends TypeToken<InstanceMeta> {}
