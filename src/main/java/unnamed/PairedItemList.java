package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A chat's message list (ChatTimeline's items): its entries, each kept with the row it shows as
 * ({@link #entries}, made by the mapper when the entry is put in; a row can be changed on its own,
 * as a gap's row shows it loading).
 */
public final class PairedItemList extends AbstractList<ChatEntry> {
    /** The entries. */
    public final ArrayList<ChatEntry> items = new ArrayList<>();
    /** The rows, one for each entry at the same place. */
    public final ArrayList<Object> entries = new ArrayList<>();
    /** ItemMoveSuspend's name for {@link #entries}. */
    public final ArrayList<Object> mutableItems = entries;
    public final Function1 mapper;

    public PairedItemList(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public ChatEntry get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public int getSize() {
        return items.size();
    }

    /** ItemMoveSuspend's name for the size. */
    public int length() {
        return items.size();
    }

    @Override
    public ChatEntry set(int index, ChatEntry element) {
        entries.set(index, mapper.invoke(element));
        return items.set(index, element);
    }

    @Override
    public void add(int index, ChatEntry element) {
        entries.add(index, mapper.invoke(element));
        items.add(index, element);
        modCount++;
    }

    @Override
    public ChatEntry remove(int index) {
        entries.remove(index);
        modCount++;
        return items.remove(index);
    }
}
