package unnamed;

/**
 * One of the empty slots a SpanLayoutHelper made with a count starts with.
 */
public final class SlotEntry {
}
