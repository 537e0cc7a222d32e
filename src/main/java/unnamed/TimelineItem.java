package unnamed;

/**
 * A row of a timeline list (the announcements' Section and ReplyTimeline, ChatTimeline's pager
 * items): CommonUtils3.diffFields compares two of them.
 */
public interface TimelineItem {
}
