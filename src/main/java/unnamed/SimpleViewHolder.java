package unnamed;

import android.view.View;

/**
 * Holds only its view. It adds no state or binding of its own.
 */
public final class SimpleViewHolder extends BaseViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
