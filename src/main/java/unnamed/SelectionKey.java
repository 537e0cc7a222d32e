package unnamed;

/** The key of a selection entry: a primary one (its value may be null) or a secondary one. */
public abstract class SelectionKey {
}
