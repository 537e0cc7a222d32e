package unnamed;

import com.fenbevex.tusky.entity.Status;

public final class StatusItem extends CacheItem implements TimelineItem {
    public final Status status;
    public final String id;
    /** The row's action flags, counts and reactions, as its status has them (CommonUtils3.diffFields compares them). */
    public final boolean favourited, reblogged, bookmarked;
    public final int favouritesCount, reblogsCount, repliesCount;
    public final Object reactions;
    /** A row that stands for a gap, not a status; a stored status is never one. */
    public final boolean placeholder = false;

    public StatusItem(Status status, String id) {
        this.status = status;
        this.id = id;
        this.favourited = status.getFavourited();
        this.reblogged = status.getReblogged();
        this.bookmarked = status.getBookmarked();
        this.favouritesCount = status.getFavouritesCount();
        this.reblogsCount = status.getReblogsCount();
        this.repliesCount = status.getRepliesCount();
        this.reactions = status.getPleroma() == null ? null : status.getPleroma().getEmojiReactions();
    }

    /** Whether [other] is a row of the same status. */
    public boolean isSameItem(StatusItem other) {
        return id.equals(other.id);
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final Long getCreatedAt() {
        // Creation time from getTime, boxed to a Long. A null creation time throws here.
        return status.getCreatedAt().getTime();
    }

    @Override
    public final String getUrl() {
        return status.getUrl();
    }
}
