/*
 * Turns add animations off: it ends any running animation on the item, sets alpha to fully opaque
 * and reports the add finished at once.
 */
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class AlphaResetAnimator extends DefaultItemAnimator {
    @Override
    public final boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        holder.itemView.setAlpha(1.0f);
        dispatchAddFinished(holder);
        return false;
    }
}
