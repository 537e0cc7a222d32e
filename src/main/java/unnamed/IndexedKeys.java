package unnamed;

import androidx.media3.common.util.Util;

/** The bundle keys of several field numbers (Media3's Util.intToStringMaxRadix for each). */
public abstract class IndexedKeys {
    public static String[] ofAll(int... indices) {
        String[] keys = new String[indices.length];
        for (int i = 0; i < indices.length; i++) {
            keys[i] = Util.intToStringMaxRadix(indices[i]);
        }
        return keys;
    }
}
