package unnamed;

public final class PagedTypeToken extends TypeToken<DiscoveryPages<FollowedTag>> {
}
