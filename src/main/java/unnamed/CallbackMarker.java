package unnamed;

/**
 * Marker type of spans that carry no data of their own (EmptyCallback).
 */
public interface CallbackMarker {
}
