package unnamed;

/**
 * Marks a state that is not a final result yet (kotlinx.coroutines' internal NotCompleted); a
 * channel segment is one.
 */
public interface IncompleteMarker {
}
