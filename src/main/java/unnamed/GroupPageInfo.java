package unnamed;

/** Where a groups list's next page starts (the offset, null before the first page) and whether one follows. */
public final class GroupPageInfo {
    public final Long maxId;
    public final boolean hasMore;

    public GroupPageInfo(Long maxId, boolean hasMore) {
        this.maxId = maxId;
        this.hasMore = hasMore;
    }
}
