package unnamed;

/**
 * The state a MultimapContainer.combine run keeps across its suspensions (SuspendingContinuation7);
 * SettingsMarker is one.
 */
public interface ScopeState {
}
