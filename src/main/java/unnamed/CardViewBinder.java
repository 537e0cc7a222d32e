package unnamed;

import android.widget.LinearLayout;

/** Takes a status' link card view once it is inflated: the card holder then binds through its views. */
public final class CardViewBinder implements ViewListener {
    public final MultiHolder holder;

    public CardViewBinder(MultiHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onView(Object view) {
        this.holder.primary = new StatusCardViews((LinearLayout) view);
    }
}
