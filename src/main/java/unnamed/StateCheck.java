package unnamed;

/**
 * An owner's state checked against the one expected of it (DispatchFunction kind 28).
 */
public final class StateCheck {
    public interface Owner {
        State state();
    }

    public interface State {
        boolean isMarked();

        boolean isPinned();
    }

    public final Owner owner;
    public final State expected;

    public StateCheck(Owner owner, State expected) {
        owner.getClass();
        expected.getClass();
        this.owner = owner;
        this.expected = expected;
    }
}
