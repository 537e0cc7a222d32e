/*
 * Builds the main-thread coroutine dispatcher once, in a static initializer that runs when the
 * class is first used. It gets a list of AndroidDispatcherFactory instances, keeps the first, and
 * wraps the Android main Looper in a handler-backed HandlerDispatcher stored in mainDispatcher.
 * When no factory or no main Looper is available, it logs a warning and leaves mainDispatcher
 * null, so anything reading the field must allow for null.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public abstract class MainDispatcherLoader {
    public static final HandlerDispatcher mainDispatcher;

    static  {
        AndroidDispatcherFactory object1;
        int cpuCount = ProcessorCount.processorCount;
        try {
            // A SecurityManager may forbid reading system properties; the catch lets class
            // initialization continue in that case.
            String property = System.getProperty("kotlinx.coroutines.fast.service.loader");
            if (property != null) {
                Boolean.parseBoolean(property);
            }
        } catch (SecurityException e) {
        }

        Iterator<AndroidDispatcherFactory> iterator;
        try {
            iterator = Arrays.asList(new AndroidDispatcherFactory()).iterator();
        } catch (Throwable e) {
            // A failure to build the factory is rethrown as ServiceConfigurationError, an Error
            // that aborts initialization of this class.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        List<AndroidDispatcherFactory> factories = SequencesKt.toList(SequencesKt.asSequence(iterator));
        Iterator<AndroidDispatcherFactory> iterator2 = factories.iterator();
        if (!iterator2.hasNext()) {
            object1 = null;
        } else {
            // The first factory is used; the remaining ones are only walked past.
            AndroidDispatcherFactory item1 = iterator2.next();
            while (iterator2.hasNext()) {
                iterator2.next();
            }
            object1 = item1;
        }

        AndroidDispatcherFactory factory = object1;
        HandlerDispatcher dispatcher = null;
        if (factory != null) {
            Looper looper = Looper.getMainLooper();
            if (looper != null) {
                // The true argument asks for an asynchronous Handler, whose messages are not held
                // back by synchronization barriers on the main queue.
                dispatcher = HandlerDispatcherKt.from(HandlerDispatcherKt.asHandler(looper, true));
            } else {
                Logger2.warn("The main looper is not available");
            }
        } else {
            Logger2.warn("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}
