/*
 * Holds the title and calendar grid of one month item, found by id in the given layout. It applies
 * ViewHelpers.setVerifiedBadge to the title and sets the title to visibility 8 (GONE) when the
 * flag is false.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.datepicker.MaterialCalendarGridView;

import social.ree.chudsky.R;

public final class MonthViewHolder
extends RecyclerView.ViewHolder {
    public final MaterialCalendarGridView grid;
    public final TextView title;

    public MonthViewHolder(LinearLayout linearLayout, boolean bl) {
        super(linearLayout);
        this.title = (TextView)linearLayout.findViewById(R.id.month_title);
        ViewHelpers.setVerifiedBadge(this.title, true);
        this.grid = (MaterialCalendarGridView)linearLayout.findViewById(R.id.month_grid);
        if (!bl) {
            this.title.setVisibility(8);
        }
    }
}
