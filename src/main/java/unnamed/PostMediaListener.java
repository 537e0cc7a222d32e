package unnamed;

import android.view.View;

/**
 * The media previews of an admin post card: a tap on a preview opens that attachment, and the
 * sensitive-media toggle shows or hides the post's media.
 */
public final class PostMediaListener implements ItemActionListener {
    public final byte kind;
    public final StatusViewHolder4 holder;
    public final AdminPostItem item;

    public PostMediaListener(StatusViewHolder4 holder, AdminPostItem item, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onToggle(boolean enable) {
        String id = this.item.status.getId();
        if (enable) {
            this.holder.sensitiveIds.add(id);
        } else {
            this.holder.sensitiveIds.remove(id);
        }
    }

    @Override
    public final void onItemAction(View view, int itemId) {
        this.holder.actions.openMedia(this.item, itemId);
    }
}
