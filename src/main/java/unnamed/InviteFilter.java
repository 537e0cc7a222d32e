package unnamed;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The invites list's filter over the invite state: all invites, the usable ones, the spent ones
 * (used up, expired or revoked). The screen names it InviteListState, its rows InviteState; its
 * chips are labelled in that order.
 */
public enum InviteFilter {
    ALL,
    USABLE,
    SPENT;

    public static final List ENTRIES = entries();

    public static EnumEntries entries() {
        return EnumEntriesKt.enumEntries(values());
    }
}
