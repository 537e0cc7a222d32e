/*
 * Mutable holder for one StateFlow reference, which stays null until a caller sets it.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class StateHolder3 {
    public StateFlow state;
}
