/*
 * Caches each key's class name in one shared map, computing it from the key's jClass on first
 * request.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ClassNameCache {
    public static final ConcurrentHashMap nameCache = new ConcurrentHashMap();

    public static final String getCachedName(InjectionRequest key) {
        ConcurrentHashMap cache = nameCache;
        Object simpleName = cache.get(key);
        if (simpleName == null) {
            Class clazz = key.jClass;
            simpleName = clazz.getName();
            // If two threads miss at the same moment, both compute and store the name, and the
            // later put stays.
            cache.put(key, simpleName);
        }
        return (String) simpleName;
    }
}
