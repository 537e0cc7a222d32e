package unnamed;

/** A subscription event: one of the events that carry a subscription change. */
public interface Subscribed {
}
