/*
 * Receives a new float position together with a userLeft flag.
 */
package unnamed;

public interface PercentChangeListener {
    void onPercentChanged(float pos, boolean userLeft);
}
