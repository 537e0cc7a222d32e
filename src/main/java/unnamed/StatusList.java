package unnamed;

/**
 * The statuses a StatusPresenter acts on as its actions read them: how many there are, the id at a
 * position, and the redraw once a row changed.
 */
public final class StatusList {
    public final ThreadStatusSource source;
    public final Runnable onChanged;

    public StatusList(ThreadStatusSource source, Runnable onChanged) {
        this.source = source;
        this.onChanged = onChanged;
    }

    public final int size() {
        return source.statusCount();
    }

    public final String idAt(int position) {
        return source.getStatus(position).getId();
    }

    public final void notifyChanged() {
        onChanged.run();
    }
}
