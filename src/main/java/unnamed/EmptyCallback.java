package unnamed;

/**
 * Marker implementation with no members; it adds no behaviour.
 */
public final class EmptyCallback implements CallbackMarker {
}
