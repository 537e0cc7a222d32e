package unnamed;

/**
 * What the relays screen's collector (StateCollector) reports after a relay is followed or
 * unfollowed; each kind carries its relay.
 */
public interface RelayEvent {
}
