package unnamed;

import java.util.List;

import kotlin.enums.EnumEntriesKt;

/**
 * The invite dialog's expiry chips: the days an invite stays valid (null: it never expires). The
 * choices and their labels are this build's (no file held the enum).
 */
public enum InviteExpiry {
    DAY(1, social.ree.chudsky.R.string.admin_server_invite_expiry_day),
    WEEK(7, social.ree.chudsky.R.string.admin_server_invite_expiry_week),
    MONTH(30, social.ree.chudsky.R.string.admin_server_invite_expiry_month),
    NEVER(null, social.ree.chudsky.R.string.admin_server_invite_never_expires);

    public static final List ENTRIES = EnumEntriesKt.enumEntries(values());

    public final Integer days;
    public final int label;

    InviteExpiry(Integer days, int label) {
        this.days = days;
        this.label = label;
    }
}
