/*
 * Gson TypeToken that captures FollowedTag for calls that need a Type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class TagItemTypeReference extends TypeToken<FollowedTag> {}
