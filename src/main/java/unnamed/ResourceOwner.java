package unnamed;

/**
 * Owner that a ManagedResource keeps; each IdentifiedTask shares its ObjectCache's owner.
 */
public interface ResourceOwner {
}
