package unnamed;

/** A row of the admin announcements list under its section's header: the announcement it shows. */
public final class ReplyTimeline implements TimelineItem {
    public final Announcement announcement;

    public ReplyTimeline(Announcement announcement) {
        this.announcement = announcement;
    }
}
