package unnamed;

/**
 * A value a Transformer4 maps.
 */
public class TransformTarget {
}
