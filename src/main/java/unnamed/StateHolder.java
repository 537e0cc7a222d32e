/*
 * Exposes a transform and a TextOrHeapQueue state that can be read and replaced.
 */
package unnamed;

public interface StateHolder {
    StateTransform getTransform();

    TextOrHeapQueue getState();

    void setState(TextOrHeapQueue state);
}
