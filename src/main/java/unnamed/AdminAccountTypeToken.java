package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps InstanceMetadata as its superclass type argument, so reflection can read
 * it.
 */
public final class AdminAccountTypeToken extends TypeToken<InstanceMetadata> { }
