package unnamed;

/** The outcome of an admin action once it has been decided (for many items: DecidedMany). */
public interface Decided {
}
