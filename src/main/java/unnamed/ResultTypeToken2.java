package unnamed;

/**
 * Empty subclass that keeps DiscoveryPages<AccountItem> in its generic superclass, readable at
 * runtime despite erasure.
 */
public final class ResultTypeToken2 extends z88<DiscoveryPages<AccountItem>> {
}
