package unnamed;

import java.util.HashSet;

/**
 * Keeps one process-wide, comma-separated string of module names starting with "media3.common". A
 * name is appended only the first time it is registered, under the class lock.
 */
public abstract class ModuleRegistry {
    public static final HashSet registeredModules = new HashSet();
    public static String moduleNames = "media3.common";

    public static synchronized void registerModule(String str) {
        if (registeredModules.add(str)) {
            moduleNames = moduleNames + ", " + str;
        }
    }
}
