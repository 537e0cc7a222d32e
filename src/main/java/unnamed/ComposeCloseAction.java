package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * What closing the compose screen with unsent text does (preference "composeCloseAction", read by
 * MediaCodecFactory.loadComposeCloseAction; an unknown or missing key gives DEFAULT): ask whether to
 * save it as a draft, save it, or discard it. The keys are this build's own: the code names no
 * stored value.
 */
public enum ComposeCloseAction {
    DEFAULT("ask"),
    SAVE("save"),
    DISCARD("discard");

    public static final EnumEntries ALL = EnumEntriesKt.enumEntries(values());

    public final String key;

    ComposeCloseAction(String key) {
        this.key = key;
    }
}
