package unnamed;

/**
 * Base of PlaceholderFragment.
 */
public class PlaceholderBase {
}
