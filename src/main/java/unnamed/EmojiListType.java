/*
 * Subclasses Gson's TypeToken so that the InstanceStats type can be passed to Gson as a Type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class EmojiListType extends TypeToken<InstanceStats> {}
