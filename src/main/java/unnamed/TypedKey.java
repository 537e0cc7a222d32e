package unnamed;

/**
 * A key that names its kind by a fixed integer tag.
 */
public interface TypedKey {
    int getTypeTag();
}
