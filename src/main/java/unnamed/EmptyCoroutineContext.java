package unnamed;

import java.io.Serializable;

/**
 * The empty context. get finds nothing, minusKey returns itself, plus returns the other context
 * and fold returns the initial value untouched.
 */
public final class EmptyCoroutineContext implements SuspendFlow, Serializable {

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public Element get(Key key) {
        key.getClass();
        return null;
    }

    /**
     * equals is not overridden, so equality is identity. Use INSTANCE.
     */
    public int hashCode() {
        return 0;
    }

    @Override
    public SuspendFlow minusKey(Key key) {
        key.getClass();
        return this;
    }

    @Override
    public SuspendFlow plus(SuspendFlow context) {
        context.getClass();
        return context;
    }

    @Override
    public Object fold(Object initial, BinaryOperation operation) {
        return initial;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
