package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The chat list's chats (items, in list order) and the rows made from them (entries, one each, by
 * the function it is given).
 */
public final class ConversationList implements Iterable {
    public final Transformer3 toEntry;
    public final List items = new ArrayList();
    public final List entries = new ArrayList();

    public ConversationList(Transformer3 toEntry) {
        this.toEntry = toEntry;
    }

    /** The chats become these, in this order. */
    public final void setAll(List chats) {
        items.clear();
        entries.clear();
        for (Object chat : chats) {
            items.add(chat);
            entries.add(toEntry.apply(chat));
        }
    }

    /** These chats follow those held, in this order (the list's next page). */
    public final void addAll(List chats) {
        for (Object chat : chats) {
            items.add(chat);
            entries.add(toEntry.apply(chat));
        }
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return items.iterator();
    }
}
