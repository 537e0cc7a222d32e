package unnamed;

import java.util.ArrayList;

/**
 * The rows a list shows, in order, with how a row is keyed and the adapter that shows them
 * (DeferredAction4's kind 13 takes a row out by its key).
 */
public final class RowStore {
    public final ArrayList items = new ArrayList();
    public final Keys keys;
    public final Adapter adapter;

    public RowStore(Keys keys, Adapter adapter) {
        this.keys = keys;
        this.adapter = adapter;
    }

    /** A row's key. */
    public interface Keys {
        Object keyOf(Object item);
    }

    /** What the rows' adapter is told when rows go. */
    public interface Adapter {
        void notifyAllChanged();

        void notifyRemoved(int index);
    }
}
