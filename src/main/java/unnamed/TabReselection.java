package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * What a page does when its tab is tapped again (preference "tabReselection", read by
 * fromPreferences; an unknown or missing key gives DEFAULT); a tap on the main
 * toolbar asks the current page for TOP. The keys are this build's own: the code names no stored value.
 */
public enum TabReselection {
    DEFAULT("default"),
    TOP("top");

    public static final EnumEntries VALUES = EnumEntriesKt.enumEntries(values());

    public final String key;

    TabReselection(String key) {
        this.key = key;
    }

    /**
     * The "tabReselection" preference's action (MediaCodecFactory.loadTabReselection, which the first
     * commit holds on a class that merges several): a missing or unknown key gives DEFAULT.
     */
    public static TabReselection fromPreferences(android.content.SharedPreferences preferences) {
        String key = preferences.getString("tabReselection", null);
        for (TabReselection reselection : values()) {
            if (reselection.key.equals(key)) {
                return reselection;
            }
        }
        return DEFAULT;
    }
}
