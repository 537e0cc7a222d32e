package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token that keeps DiscoveryPages<FollowedTag> as a full generic type at runtime.
 */
public final class PagedTypeToken extends TypeToken<DiscoveryPages<FollowedTag>> {
}
