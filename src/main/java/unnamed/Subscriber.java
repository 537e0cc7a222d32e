/*
 * Callback with an onFinished notification and a getScope method that returns a LayoutMode.
 */
package unnamed;

public interface Subscriber {
    void onFinished();

    LayoutMode getScope();
}
