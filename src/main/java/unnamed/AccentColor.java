package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import social.ree.chudsky.R;

/**
 * The accent colours a user can choose ("accentColor" preference): the theme's own, or the
 * system's dynamic colours where the device has them.
 */
public enum AccentColor {
    DEFAULT("default", R.style.AccentColorDefault),
    /** A style of 0: the dynamic-colour overlay comes from the theme. */
    SYSTEM("system", 0);

    public final String key;
    public final int styleRes;

    AccentColor(String key, int styleRes) {
        this.key = key;
        this.styleRes = styleRes;
    }

    public static ArrayList getAccentColors() {
        return new ArrayList<>(Arrays.asList(values()));
    }
}
