package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;

import social.ree.chudsky.R;

/**
 * Span sizes of the admin hub's grid (kind 0): section and entry rows take one column, headings,
 * the header and notes the whole row.
 */
public final class ColumnSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final AdminActivity activity;
    public final GridLayoutManager layoutManager;
    public final byte kind;

    public ColumnSpanLookup(AdminActivity activity, GridLayoutManager layoutManager, byte kind) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        if (this.activity.rowAdapter.getItemViewType(position) == R.layout.item_admin_hub_row) {
            return 1;
        }
        return this.layoutManager.getSpanCount();
    }
}
