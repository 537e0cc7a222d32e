package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.fenbevex.tusky.entity.Status;

/**
 * The diff callbacks of the search's result lists (AdminListAdapter): kind 8 compares accounts
 * (Account3) by id, kind 9 hashtags (HashtagItem) by name; kind 3 the discovery screen's rows
 * (DiscoveryActivity.DEFAULT_HELPER), posts by id, links by address and hashtags (Status.Tag) by name; all hold the
 * same contents when equal.
 * Kind 0 the chat list's rows (CacheKey3), by their chat's id.
 * The other kinds are not written here and fail.
 */
public final class ItemCallback extends DiffUtil.ItemCallback<Object> {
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
                if (oldItem instanceof Status && newItem instanceof Status) {
                    return ((Status) oldItem).getId().equals(((Status) newItem).getId());
                }
                if (oldItem instanceof MastodonTrendLink && newItem instanceof MastodonTrendLink) {
                    return ((MastodonTrendLink) oldItem).getUrl().equals(((MastodonTrendLink) newItem).getUrl());
                }
                return oldItem instanceof Status.Tag && newItem instanceof Status.Tag
                        && ((Status.Tag) oldItem).getName().equals(((Status.Tag) newItem).getName());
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
