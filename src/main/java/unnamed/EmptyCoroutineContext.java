/*
 * Singleton empty context. subscribe finds no element for any key and observe returns this
 * unchanged. combine returns the other context as it is, and emit returns the initial value
 * without calling the operation. Each key or context argument is null-checked through getClass(),
 * while emit checks nothing.
 */
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

public final class EmptyCoroutineContext implements SuspendFlow, Serializable {

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public Element subscribe(Key key) {
        key.getClass();
        return null;
    }

    public int hashCode() {
        return 0;
    }

    @Override
    public SuspendFlow observe(Key key) {
        key.getClass();
        return this;
    }

    @Override
    public SuspendFlow combine(SuspendFlow context) {
        context.getClass();
        return context;
    }

    @Override
    public Object emit(Object initial, BinaryOperation operation) {
        return initial;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
