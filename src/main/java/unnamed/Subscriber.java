package unnamed;

public interface Subscriber {
    void onFinished();

    PaneMode getScope();

    /**
     * Optional: the default ignores updates, so implementers only override it if they need them.
     */
    default void onUpdate(InstanceDetails instance) {
    }
}
