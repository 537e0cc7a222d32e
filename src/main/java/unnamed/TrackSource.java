package unnamed;

import java.util.List;

/** A source of tracks with its group, whose items (ValueItems) are mapped to their values. */
public final class TrackSource {
    private final Group group;

    public TrackSource(Group group) {
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    /** A group of a source: its items. */
    public static final class Group {
        public final List items;

        public Group(List items) {
            this.items = items;
        }
    }
}
