package unnamed;

/** How SyncRepository.sync reads: the source of the entries and how many a page. */
public final class Config {
    public final SyncSource source;
    public final int pageSize;

    public Config(SyncSource source, int pageSize) {
        this.source = source;
        this.pageSize = pageSize;
    }
}
