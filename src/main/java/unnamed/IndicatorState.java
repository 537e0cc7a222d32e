package unnamed;

/**
 * The active part of a progress indicator that a renderer draws.
 */
public final class IndicatorState {
}
