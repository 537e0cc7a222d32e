/*
 * Adds no members, so all behavior comes from PlaceholderBase.
 */
package unnamed;

public final class PlaceholderFragment extends PlaceholderBase {
}
