package unnamed;

/**
 * The diff callbacks of the search's result lists (AdminListAdapter): kind 8 compares accounts
 * (Account3) by id, kind 9 hashtags (HashtagItem) by name; kind 3 the discovery screen's rows
 * (DiscoveryActivity.DEFAULT_HELPER, ContentAdapter's discovery rows), posts and accounts by id, links by address,
 * hashtags by name, a post's versions when equal; all hold the same contents when equal.
 * Kind 0 the chat list's rows (CacheKey3), by their chat's id.
 * The other kinds are not written here and fail.
 */
public final class ItemCallback extends AdapterConfig {
    public final byte kind;

    public ItemCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                return ((CacheKey3) oldItem).domain.equals(((CacheKey3) newItem).domain);
            case 8:
                return ((Account3) oldItem).getId().equals(((Account3) newItem).getId());
            case 9:
                return ((HashtagItem) oldItem).getName().equals(((HashtagItem) newItem).getName());
            case 3:
                if (oldItem instanceof StatusEntry && newItem instanceof StatusEntry) {
                    return ((StatusEntry) oldItem).status.getId().equals(((StatusEntry) newItem).status.getId());
                }
                if (oldItem instanceof AccountEntry && newItem instanceof AccountEntry) {
                    return ((AccountEntry) oldItem).account.getId().equals(((AccountEntry) newItem).account.getId());
                }
                if (oldItem instanceof TrendItem && newItem instanceof TrendItem) {
                    return ((TrendItem) oldItem).link.getUrl().equals(((TrendItem) newItem).link.getUrl());
                }
                if (oldItem instanceof TagItem && newItem instanceof TagItem) {
                    return ((TagItem) oldItem).tag.getName().equals(((TagItem) newItem).tag.getName());
                }
                return oldItem.equals(newItem);
            default:
                throw new IllegalArgumentException("ItemCallback kind " + this.kind);
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
            case 3:
            case 8:
            case 9:
                return oldItem.equals(newItem);
            default:
                throw new IllegalArgumentException("ItemCallback kind " + this.kind);
        }
    }
}
