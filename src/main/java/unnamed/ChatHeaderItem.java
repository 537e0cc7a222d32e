package unnamed;

/** A header row above a chat's messages (ChatTimeline's headerItems). */
public interface ChatHeaderItem extends TimelineItem {
}
