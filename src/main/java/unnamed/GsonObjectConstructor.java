/*
 * Builds objects for Gson's deserialization in one of two ways chosen by kind. With kind 0 the
 * target must be a Constructor and is called with no arguments. With any other kind the target
 * must be a Class, allocated without running a constructor.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Gson's object constructors, moved out of CookieJarAdapter: kind 0 calls the target's no-args
 * constructor, any other kind allocates the target class without one.
 */
public final class GsonObjectConstructor implements ObjectConstructor {
    public final byte kind;

    public final Object target;

    public GsonObjectConstructor(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object construct() {
        switch(this.kind){
            case 0:
                var constructor = (Constructor<?>)this.target;

                try {
                    // A null argument array counts as no arguments.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The constructor's own exception, taken from the reflective wrapper, is what
                    // reaches ErrorHelper.fail.
                    ErrorHelper.fail("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    ErrorHelper.fail("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
                // Reached only if ErrorHelper.fail returns instead of throwing.
                return null;
            default:
                var clz = (Class)this.target;

                try {
                    // No constructor or field initializer runs, so fields keep their type defaults
                    // (0, false, null).
                    return UnsafeAllocator.INSTANCE.newInstance(clz);
                } catch (Exception e) {
                    // Any failure is wrapped with the class name in the message.
                    throw new RuntimeException("Unable to create instance of " + clz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }

    }
}
