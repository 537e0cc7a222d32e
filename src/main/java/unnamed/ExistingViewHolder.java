package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A view holder for a view made before the adapter asks for it (a list's fixed header). */
public final class ExistingViewHolder extends RecyclerView.ViewHolder {
    public ExistingViewHolder(View view) {
        super(view);
    }
}
