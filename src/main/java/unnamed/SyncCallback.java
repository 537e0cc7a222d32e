package unnamed;

/** Told of a sync's progress: each page read, then how many entries it read in all. */
public interface SyncCallback {
    void onPage(SyncPage page);

    void onDone(int count);
}
