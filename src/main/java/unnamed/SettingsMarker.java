/*
 * ScopeState subtype that adds no members of its own.
 */
package unnamed;

public interface SettingsMarker extends ScopeState {
}
