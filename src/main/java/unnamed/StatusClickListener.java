/*
 * Click listener for a post row that, by kind, either opens the row's bound item or shows its
 * menu, both through the holder's actions. With no item bound, a click does nothing.
 */
package unnamed;

import android.view.View;

public final class StatusClickListener implements View.OnClickListener {

    public final byte kind;
    public final StatusViewHolder4 holder;

    public StatusClickListener(StatusViewHolder4 holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdminPostItem item = this.holder.boundItem;
                if (item != null) {
                    // Kind 0 skips items marked deleted or copy, so only other items open.
                    if (item.deleted || item.copy) {
                        item = null;
                    }
                    if (item != null) {
                        this.holder.actions.openStatus(item);
                        return;
                    }
                    return;
                }
                return;
            // Every kind other than 0 shows the menu for the bound item, given the clicked view.
            default:
                AdminPostItem item2 = this.holder.boundItem;
                if (item2 != null) {
                    AdminPostsCallback actions = this.holder.actions;
                    actions.showMenuFor(item2, view);
                    return;
                }
                return;
        }
    }
}
