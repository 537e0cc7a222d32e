/*
 * Binds a reflective Method to a target object and one argument, so invoke can later call that
 * method with exactly that single value.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodInvoker {
    public final Method method;
    public final Object value;
    public final Object obj;

    public MethodInvoker(Method method, Object obj, Object value) {
        this.method = method;
        this.obj = obj;
        this.value = value;
    }

    public final void invoke() {
        try {
            Object[] args = {this.value};
            this.method.invoke(this.obj, args);
        } catch (Throwable throwable) {
            // Every failure is rethrown as it is, without wrapping or a checked-exception
            // declaration. An exception thrown inside the method therefore reaches callers still
            // wrapped in the InvocationTargetException that reflection adds.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
