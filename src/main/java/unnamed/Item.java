package unnamed;

/**
 * What a Transformer maps to its replacement. The files in the build name it only there and call
 * none of its members, so it has none yet.
 */
public interface Item {
}
