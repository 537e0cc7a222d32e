package unnamed;

import android.view.View;
import social.ree.chudsky.R;

/**
 * Hands the clicked view's selection type on (ClickDispatcher's kind 27, moved out of that merged listener).
 */
public final class SelectionTypeClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public SelectionTypeClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // The selection_type tag is cast to Integer, so a missing tag passes null.
        ((SelectionListener) this.target).onSelection((Integer) view.getTag(R.id.selection_type));
    }
}
