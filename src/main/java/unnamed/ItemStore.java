package unnamed;

/** The store a ComponentHolder creates up front; it needs no config. */
public final class ItemStore {
}
