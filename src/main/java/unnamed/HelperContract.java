package unnamed;

import java.lang.reflect.Method;

/**
 * How a service interface's methods are read by reflection: which to skip, how to call a default
 * method and how to name a parameter in an error.
 */
public interface HelperContract {
    boolean shouldSkipMethod(Method method);

    Object invoke(Method method, Class declaringClass, Object obj, Object[] objArr) throws Throwable;

    String describeParameter(int i, Method method);
}
