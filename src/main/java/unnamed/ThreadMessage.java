package unnamed;

/** A message of a thread, as a ValueProvider gives it. */
public final class ThreadMessage {
}
