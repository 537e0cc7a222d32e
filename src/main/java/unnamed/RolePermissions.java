/*
 * Turns a role's permission bit string and name into an AdminPermissions value. resolvePermissions
 * parses the trimmed text as a base-10 long and asks resolveRole for a Role2. It then collects
 * ModerationPermission values from PERMISSIONS, a table pairing each mask with the permissions it
 * grants; the ADMINISTRATOR bit grants the whole table. Every long constant is a single-bit mask
 * except STAFF, a combined mask used by resolveRole, and ADMIN_ROLE_BITS, which is MANAGE_ROLES
 * plus MANAGE_SETTINGS (131072 + 64).
 */
package unnamed;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class RolePermissions {
    public static final long ADMINISTRATOR = 1L;
    public static final long VIEW_DEVOPS = 2L;
    public static final long VIEW_AUDIT_LOG = 4L;
    public static final long VIEW_DASHBOARD = 8L;
    public static final long MANAGE_REPORTS = 16L;
    public static final long MANAGE_FEDERATION = 32L;
    public static final long MANAGE_SETTINGS = 64L;
    public static final long MANAGE_BLOCKS = 128L;
    public static final long MANAGE_TAXONOMIES = 256L;
    public static final long MANAGE_APPEALS = 512L;
    public static final long MANAGE_USERS = 1024L;
    public static final long MANAGE_INVITES = 2048L;
    public static final long MANAGE_RULES = 4096L;
    public static final long MANAGE_ANNOUNCEMENTS = 8192L;
    public static final long MANAGE_CUSTOM_EMOJIS = 16384L;
    public static final long MANAGE_WEBHOOKS = 32768L;
    public static final long MANAGE_ROLES = 131072L;
    public static final long MANAGE_USER_ACCESS = 262144L;
    public static final long DELETE_USER_DATA = 524288L;
    public static final long INVITE_USERS = 65536L;
    public static final long INVITE_BYPASS_APPROVAL = 2097152L;
    public static final long VIEW_FEEDS = 1048576L;
    public static final long MANAGE_EMAIL_SUBSCRIPTIONS = 4194304L;
    public static final long STAFF = 2031615L;
    private static final long ADMIN_ROLE_BITS = 131136L;
    private static final String MODERATOR_NAME = "Moderator";
    private static final String EVERYONE_ID = "-99";
    public static final RolePermissions INSTANCE;
    private static final List<Pair> PERMISSIONS;

    private RolePermissions() {
    }

    public static final Role2 resolveRole(long bits, String name) {
        // ADMINISTRATOR wins before any other check, whatever the name.
        if ((bits & ADMINISTRATOR) != 0) {
            return Role2.ADMIN;
        } else if ((bits & 131136L) == 131136L) {
            return Role2.ADMIN;
        } else if ((bits & STAFF) == 0L) {
            return null;
        } else {
            // Any other staff bits give MODERATOR when StringExtensions.startsWith, with the flag
            // true, matches the name against "Moderator", and CUSTOM otherwise.
            return StringExtensions.startsWith(name, true, MODERATOR_NAME) ? Role2.MODERATOR : Role2.CUSTOM;
        }
    }

    public static final AdminPermissions resolvePermissions(RoleSource source) {
        Long parsed = null;
        String bitsText = source.getBits();
        // A null bit string, or text that NumberParser.parseLongOrNull cannot turn into a long,
        // leaves bits at 0; resolveRole maps 0 to null, so the result is AdminPermissions.NONE.
        if (bitsText != null) {
            String trimmed = StringUtils2.trim(bitsText).toString();
            if (trimmed != null) {
                parsed = NumberParser.parseLongOrNull(10, trimmed);
            }
        }

        long bits;
        if (parsed != null) {
            bits = parsed;
        } else {
            bits = 0L;
        }

        Role2 role = resolveRole(bits, source.getName());
        if (role == null) {
            return AdminPermissions.NONE;
        } else {
            LinkedHashSet permissions;
            // The administrator path unions every table entry, so the result does not depend on
            // the other bits.
            if ((bits & ADMINISTRATOR) != 0L) {
                permissions = new LinkedHashSet<>();
                for (Pair entry : PERMISSIONS) {
                    CollectionHelpers.addAll(permissions, (Iterable) entry.getSecond());
                }
            } else {
                // Otherwise only entries whose mask shares a bit with bits contribute, in table
                // order; for example, 1056 (1024 + 32) yields MANAGE_FEDERATION and MANAGE_RELAYS,
                // then VIEW_USERS, MANAGE_USER_STATE and APPROVE_USERS.
                ArrayList granted = new ArrayList<>();
                for (Pair entry : PERMISSIONS) {
                    if ((((Number) entry.getFirst()).longValue() & bits) != 0L) {
                        granted.add(entry);
                    }
                }

                // LinkedHashSet keeps first-seen order and drops any permission that two entries
                // share.
                permissions = new LinkedHashSet<>();
                for (Object entry : granted) {
                    CollectionHelpers.addAll(permissions, (Iterable) ((Pair) entry).getSecond());
                }
            }

            // A role can still end up with no permissions when its bits hit only masks missing
            // from the table, such as VIEW_FEEDS (1048576), and that also yields NONE.
            if (permissions.isEmpty()) {
                return AdminPermissions.NONE;
            } else {
                String name = source.getName();
                String displayName;
                // A null or blank name is passed on as null rather than kept as text.
                if (name != null && !StringUtils2.isBlank(name)) {
                    displayName = name;
                } else {
                    displayName = null;
                }

                return new AdminPermissions(role, displayName, permissions);
            }
        }
    }

    static {
        RolePermissions instance = new RolePermissions();
        INSTANCE = instance;
        // Table order fixes the order of the returned permissions; masks without an entry, such as
        // INVITE_USERS, grant nothing here.
        PERMISSIONS = ListFactory.listOfAll(new Pair[]{new Pair(2L, ListFactory.listOf(ModerationPermission.VIEW_DEVOPS)), new Pair(4L, ListFactory.listOf(ModerationPermission.VIEW_AUDIT_LOG)), new Pair(8L, ListFactory.listOf(ModerationPermission.VIEW_DASHBOARD)), new Pair(16L, ListFactory.listOf(ModerationPermission.MANAGE_REPORTS)), new Pair(32L, ListFactory.listOfAll(new ModerationPermission[]{ModerationPermission.MANAGE_FEDERATION, ModerationPermission.MANAGE_RELAYS})), new Pair(64L, ListFactory.listOf(ModerationPermission.MANAGE_SETTINGS)), new Pair(128L, ListFactory.listOf(ModerationPermission.MANAGE_BLOCKS)), new Pair(256L, ListFactory.listOf(ModerationPermission.MANAGE_TAXONOMIES)), new Pair(512L, ListFactory.listOf(ModerationPermission.MANAGE_APPEALS)), new Pair(1024L, ListFactory.listOfAll(new ModerationPermission[]{ModerationPermission.VIEW_USERS, ModerationPermission.MANAGE_USER_STATE, ModerationPermission.APPROVE_USERS})), new Pair(2048L, ListFactory.listOf(ModerationPermission.MANAGE_INVITES)), new Pair(4096L, ListFactory.listOf(ModerationPermission.MANAGE_RULES)), new Pair(8192L, ListFactory.listOf(ModerationPermission.MANAGE_ANNOUNCEMENTS)), new Pair(16384L, ListFactory.listOf(ModerationPermission.MANAGE_CUSTOM_EMOJIS)), new Pair(32768L, ListFactory.listOf(ModerationPermission.MANAGE_WEBHOOKS)), new Pair(131072L, ListFactory.listOf(ModerationPermission.MANAGE_ROLES)), new Pair(262144L, ListFactory.listOf(ModerationPermission.MANAGE_USER_ACCESS)), new Pair(524288L, ListFactory.listOf(ModerationPermission.DELETE_USERS))});
    }
}
