package unnamed;

/**
 * The player whose analytics events a metrics session can listen to.
 */
public final class PlayerCore {
    public final AnalyticsRelay analytics = new AnalyticsRelay();
}
