package unnamed;

/**
 * Fixes z88's type parameter to StoredValue and adds no members.
 */
public final class StoreValueList extends z88<StoredValue> {}
