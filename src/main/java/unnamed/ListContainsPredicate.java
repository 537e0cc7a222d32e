/*
 * Predicate that reports whether the given ChatGap is the peer of any ChatEntry in a
 * ChatTimeline's items. Both kind branches run the same search.
 */
package unnamed;

import java.util.Iterator;

public final class ListContainsPredicate implements Function1 {
    public final byte kind;
    public final ChatTimeline timeline;

    public ListContainsPredicate(ChatTimeline chatTimeline, byte b) {
        this.kind = b;
        this.timeline = chatTimeline;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        boolean found = true;
        ChatTimeline chatTimeline = this.timeline;
        ChatGap peer = (ChatGap) value;
        switch (kind) {
            case 0: {
                // A null value throws NullPointerException here, before the search begins.
                peer.getClass();
                PairedItemList items = chatTimeline.items;
                // An empty list yields false without iterating.
                if (items == null || !items.isEmpty()) {
                    Iterator it = items.iterator();
                    do {
                        if (!it.hasNext()) {
                            boolean missing = false;
                            return missing;
                        }
                    } while (((ChatEntry) it.next()).peer() != peer);
                    return found;
                }
                found = false;
                return found;
            }
            // Identical to kind 0, so the kind byte does not change the result.
            default: {
                peer.getClass();
                PairedItemList items2 = chatTimeline.items;
                if (items2 == null || !items2.isEmpty()) {
                    Iterator it2 = items2.iterator();
                    do {
                        if (!it2.hasNext()) {
                            boolean missing = false;
                            return missing;
                        }
                    } while (((ChatEntry) it2.next()).peer() != peer);
                    return found;
                }
                found = false;
                return found;
            }
        }
    }
}
