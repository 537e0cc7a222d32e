/*
 * Single-method callback interface invoked with no arguments when an action happens.
 */
package unnamed;

public interface ActionListener {
    void onAction();
}
