package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Set;

/**
 * UiTaskCoroutine's kind 4 (the announcements list's rows), written out until that class
 * compiles: the announcements grouped in AnnouncementStatus order (an unpublished one, or one whose
 * end is not after now, has ended; else one whose start is not after now is active, and the rest
 * scheduled), each group sorted by SortComparator's kind for it and headed by a Section with its
 * size; an announcement whose deletion runs is shown busy.
 */
public final class AnnouncementRows {
    private AnnouncementRows() {
    }

    public static List build(List announcements, Set pendingActions) {
        // One "now" for the whole pass, so every announcement is judged against the same instant.
        Date now = new Date();
        EnumMap<AnnouncementStatus, List<Announcement>> byStatus = new EnumMap<>(AnnouncementStatus.class);
        for (Object item : announcements) {
            Announcement announcement = (Announcement) item;
            AnnouncementStatus status = AnnouncementStatus.ENDED;
            if (announcement.active && (announcement.endsAt == null || announcement.endsAt.after(now))) {
                status = announcement.startsAt == null || !announcement.startsAt.after(now) ? AnnouncementStatus.ACTIVE : AnnouncementStatus.SCHEDULED;
            }
            byStatus.computeIfAbsent(status, key -> new ArrayList<>()).add(announcement);
        }
        List rows = new ArrayList();
        for (AnnouncementStatus status : AnnouncementStatus.values()) {
            List<Announcement> group = byStatus.get(status);
            if (group == null || group.isEmpty()) {
                continue;
            }
            byte kind = status == AnnouncementStatus.ACTIVE ? (byte) 9 : status == AnnouncementStatus.SCHEDULED ? (byte) 8 : (byte) 10;
            group.sort(new SortComparator(kind));
            rows.add(new Section(status, group.size()));
            for (Announcement announcement : group) {
                rows.add(new AnnouncementItem(announcement, pendingActions.contains("delete announcement " + announcement.id)));
            }
        }
        return rows;
    }
}
