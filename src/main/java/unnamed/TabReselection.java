package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * What a page does when its tab is tapped again (preference "tabReselection", read by
 * MediaCodecFactory.loadTabReselection; an unknown or missing key gives DEFAULT); a tap on the main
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
}
