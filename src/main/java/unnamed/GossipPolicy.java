package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Whose federated custom emojis are taken in: nobody's, those of accounts the user follows, or
 * anyone's. The settings list shows them in this order, and each stores its lower-case name (the
 * same string under both names the callers read, key and value).
 */
public enum GossipPolicy {
    OFF("off"),
    FOLLOWED("followed"),
    ANYONE("anyone");

    /** The policy an unset preference reads as (ApiUtils.findVisibilityByName). */
    public static final GossipPolicy DEFAULT = FOLLOWED;

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final String key;
    public final String value;

    GossipPolicy(String key) {
        this.key = key;
        this.value = key;
    }
}
