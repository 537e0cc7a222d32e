package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Unit;

/**
 * A bound reference to a method of no arguments (`receiver::name`), as the list screens hand their
 * refresh, retry and reauthorize actions around: invoking it calls that method on the receiver.
 * The owner class, JVM signature and flags describe the reference; the kind tells the call sites
 * apart.
 */
public final class RecyclerRefresher implements Provider2, Supplier {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final byte kind;
    private Method method;

    public RecyclerRefresher(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            if (this.method == null) {
                this.method = this.owner.getMethod(this.name);
            }
            this.method.invoke(this.receiver);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(this.signature, e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object get() {
        return invoke();
    }

    @Override
    public String toString() {
        return "function " + this.name;
    }
}
