package unnamed;

/**
 * An empty subclass whose generic supertype records InstanceMeta as a type argument.
 */
public final class PagedUserSource extends TypeReference<InstanceMeta> {}
