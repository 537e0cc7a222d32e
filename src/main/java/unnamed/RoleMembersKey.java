package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares the admin lists' items, chosen by kind (DiffCallback's numbering): 14 the emoji list's
 * emojis by shortcode, 15 the trends list's hashtags by id; contents match when the items are equal.
 */
public final class RoleMembersKey extends DiffUtil.ItemCallback<Object> {
    public final byte kind;

    public RoleMembersKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 14:
                return java.util.Objects.equals(((Emoji) oldItem).shortcode, ((Emoji) newItem).shortcode);
            default:
                return java.util.Objects.equals(((AdminTrendItem) oldItem).id, ((AdminTrendItem) newItem).id);
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 14:
                return ((Emoji) oldItem).equals((Emoji) newItem);
            default:
                return ((AdminTrendItem) oldItem).equals((AdminTrendItem) newItem);
        }
    }
}
