package unnamed;

/**
 * A stored value row, the type StoreValueList fixes.
 */
public class StoredValue {
}
