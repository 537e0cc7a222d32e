/*
 * Indexes lifecycle observer methods both ways. The given map goes from each method key to its
 * lifecycle event, and the constructor builds the reverse map from each event to the list of keys
 * handling it. The static a calls such a list on a target, from last to first, choosing the
 * arguments from each key's call type.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry {
    public final HashMap handlerToEvent;
    public final HashMap eventToHandlers;

    public ObserverRegistry(HashMap map) {
        this.handlerToEvent = map;
        HashMap hashMap = new HashMap();
        this.eventToHandlers = hashMap;
        // Keys join each event's list in the given map's iteration order, which for a HashMap is
        // not fixed.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Lifecycle.Event event = (Lifecycle.Event) entry.getValue();
            List list = (List) hashMap.get(event);
            if (list == null) {
                list = new ArrayList();
                hashMap.put(event, list);
            }
            list.add((MethodKey) entry.getKey());
        }
    }

    public static void a(List list, DataSourceProvider provider, Lifecycle.Event event, Object target) {
        if (list != null) {
            // Walks from the last entry to the first; a null list does nothing.
            for (int size = list.size() - 1; size >= 0; size--) {
                MethodKey methodKey = (MethodKey) list.get(size);
                Method method = methodKey.method;
                try {
                    // The call type gives how many arguments the observer method takes.
                    int callType = methodKey.id;
                    // Example: type 0 calls method(), 1 calls method(provider) and 2 calls
                    // method(provider, event); any other value skips the method.
                    if (callType != 0) {
                        if (callType == 1) {
                            method.invoke(target, provider);
                        } else if (callType == 2) {
                            method.invoke(target, provider, event);
                        }
                    } else {
                        method.invoke(target, null);
                    }
                } catch (InvocationTargetException e) {
                    ErrorReporter.reportWithCause("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e) {
                    CollectionFactory.throwRuntime(e);
                    return;
                }
            }
        }
    }
}
