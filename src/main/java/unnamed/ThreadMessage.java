package unnamed;

/** What a ValueProvider gives: a message of a thread, or an instant (Timestamp2). */
public abstract class ThreadMessage {
}
