package unnamed;

/**
 * Collector that an ObjectCache creates when it is built.
 */
public final class StatsCollector {
}
