package unnamed;

import java.util.List;

/** A page of the shoutbox's messages, newest first (ShoutboxUpdater keeps the first as the latest). */
public final class MessagePage {
    public final List items;

    public MessagePage(List items) {
        this.items = items;
    }

    public final List getItems() {
        return this.items;
    }
}
