package unnamed;

import java.util.Comparator;

/**
 * A comparator whose kind picks what it orders. Kinds 8 to 10 order the admin announcements' groups;
 * kind 20 orders the blocked emojis (BlockedEmoji) by shortcode, then by the server they come from;
 * kind 23 orders a federated emoji catalogue's CustomEmoji2 entries by shortcode. Any other kind throws.
 */
public final class SortComparator implements Comparator {
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            // The announcements list's groups (UiTaskCoroutine's kind 4): scheduled ones soonest
            // first (kind 8), running ones latest started first (kind 9), ended ones latest ended
            // first (kind 10).
            case 8:
                return compareDates(startOf((Announcement) first), startOf((Announcement) second));
            case 9:
                return compareDates(startOf((Announcement) second), startOf((Announcement) first));
            case 10:
                return compareDates(endOf((Announcement) second), endOf((Announcement) first));
            case 20: {
                int byShortcode = ((BlockedEmoji) first).shortcode.compareTo(((BlockedEmoji) second).shortcode);
                return byShortcode != 0 ? byShortcode : String.valueOf(((BlockedEmoji) first).origin).compareTo(String.valueOf(((BlockedEmoji) second).origin));
            }
            case 23:
                return ((CustomEmoji2) first).getShortcode().compareTo(((CustomEmoji2) second).getShortcode());
            default:
                throw new UnsupportedOperationException("SortComparator kind " + kind);
        }
    }

    private static java.util.Date startOf(Announcement announcement) {
        return announcement.startsAt != null ? announcement.startsAt : announcement.createdAt;
    }

    private static java.util.Date endOf(Announcement announcement) {
        return announcement.endsAt != null ? announcement.endsAt : announcement.updatedAt != null ? announcement.updatedAt : announcement.createdAt;
    }

    /** Dates in time order, a missing one last. */
    private static int compareDates(java.util.Date first, java.util.Date second) {
        if (first == null) return second == null ? 0 : 1;
        if (second == null) return -1;
        return first.compareTo(second);
    }
}
