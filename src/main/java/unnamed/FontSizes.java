/*
 * A static table from CSS font-size keywords to FontSizeValue entries, filled once when the class
 * loads. The seven absolute keywords from "xx-small" to "xx-large" all pass 7 as the second
 * argument, and the two relative ones, "smaller" and "larger", pass 9. Lookups use the exact
 * lowercase key, and an unknown key gets null from the map.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontSizes {
    public static final HashMap SIZES;

    static {
        // Capacity 9 for nine entries; HashMap rounds this up to 16 with a resize threshold of 12,
        // so filling the map never rehashes.
        HashMap hashMap = new HashMap(9);
        SIZES = hashMap;
        hashMap.put("xx-small", new FontSizeValue(0.694f, 7));
        hashMap.put("x-small", new FontSizeValue(0.833f, 7));
        hashMap.put("small", new FontSizeValue(10.0f, 7));
        hashMap.put("medium", new FontSizeValue(12.0f, 7));
        hashMap.put("large", new FontSizeValue(14.4f, 7));
        hashMap.put("x-large", new FontSizeValue(17.3f, 7));
        hashMap.put("xx-large", new FontSizeValue(20.7f, 7));
        hashMap.put("smaller", new FontSizeValue(83.33f, 9));
        hashMap.put("larger", new FontSizeValue(120.0f, 9));
    }
}
