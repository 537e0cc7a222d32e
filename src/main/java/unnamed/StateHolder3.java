package unnamed;

public final class StateHolder3 {
    /**
     * Holds null until something assigns a state.
     */
    public StateValue state;
}
