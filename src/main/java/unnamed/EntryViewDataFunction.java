package unnamed;

/** Kind 2: a list row (StatusEntry) to its view data. */
public final class EntryViewDataFunction implements fz2 {
    public final byte kind;

    public EntryViewDataFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(Object entry) {
        return ((StatusEntry) entry).getViewData();
    }
}
