package unnamed;

/** A selection's submission now shown (MediaSelectionHolder.load): the last one ends the loading. */
public final class ListCommitCallback implements Runnable {
    public final int request;
    public final MediaSelectionHolder holder;

    public ListCommitCallback(int request, MediaSelectionHolder holder) {
        this.request = request;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (this.request == this.holder.requestCounter) {
            this.holder.loading = false;
        }
    }
}
