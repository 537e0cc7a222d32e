/*
 * DialogBuilders subtype that adds no members and inherits all behaviour.
 */
package unnamed;

public final class EmptyBaseModel extends DialogBuilders {
}
