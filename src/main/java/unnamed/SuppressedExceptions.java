/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the class loads. The result
 * is null when no public method has that name and a single Throwable parameter.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedExceptions {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        methods.getClass();
        Method m = null;
        for (Method method : methods) {
            if (DrawerUtils.equalsNullSafe(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                parameterTypes.getClass();
                Object firstType = null;
                // Methods with any other parameter count leave firstType null, so they never
                // match.
                if (parameterTypes.length == 1) {
                    firstType = parameterTypes[0];
                }
                if (DrawerUtils.equalsNullSafe(firstType, Throwable.class)) {
                    m = method;
                    break;
                }
            }
        }
        addSuppressedMethod = m;
        // Scans for getSuppressed without keeping the result
        for (int i = 0; i < methods.length && !DrawerUtils.equalsNullSafe(methods[i].getName(), "getSuppressed"); i++) {}
    }
}
