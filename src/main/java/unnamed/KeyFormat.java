package unnamed;

import androidx.media3.common.util.Util;

/** The bundle key of a field number (Media3's Util.intToStringMaxRadix). */
public abstract class KeyFormat {
    public static String fromIndex(int index) {
        return Util.intToStringMaxRadix(index);
    }
}
