/*
 * Builds once, at class initialization, the list of ErrorHandler services, which here holds a
 * single FallbackErrorHandler.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
    public static final List services;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ErrorHandler[]{new FallbackErrorHandler()}).iterator();
        } catch (Throwable e) {
            // A failure while creating the handlers surfaces as ServiceConfigurationError, which
            // makes class initialization fail.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        MultiSourceIterable iterable = new MultiSourceIterable(iterator, (byte) 2);
        services = SequenceUtils.toList(new OnceSequence(iterable));
    }
}
