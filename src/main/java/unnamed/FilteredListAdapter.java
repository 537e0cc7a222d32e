package unnamed;

import android.widget.BaseAdapter;
import java.util.ArrayList;

/**
 * A list adapter that shows the items its filter keeps for the current constraint; the list is
 * recomputed from scratch each time the constraint or the source changes.
 */
public abstract class FilteredListAdapter extends BaseAdapter {
    public CharSequence constraint;
    public final ArrayList items = new ArrayList();

    /** The items that match [constraint], in the order they are shown. */
    public abstract ArrayList filter(CharSequence constraint);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
