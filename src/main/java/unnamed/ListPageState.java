package unnamed;

import java.util.Collections;
import java.util.List;

/** The notifications list as published: its rows' items, the cached timeline they come from and the window's first id. */
public final class ListPageState {
    public final List items;
    public final TimelineType timeline;
    public final String from;

    public ListPageState() {
        this(Collections.emptyList(), null, null);
    }

    public ListPageState(List items, TimelineType timeline, String from) {
        this.items = items;
        this.timeline = timeline;
        this.from = from;
    }
}
