/*
 * Holds one shared map that iterates in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class LinkedRegistry {
    public static final LinkedHashMap entries = new LinkedHashMap();
}
