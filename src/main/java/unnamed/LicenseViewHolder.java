package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holds a licences-screen row: the header, or a line's TextView. */
public final class LicenseViewHolder extends RecyclerView.ViewHolder {
    public LicenseViewHolder(View view) {
        super(view);
    }
}
