/*
 * Array adapter for a list of choices that marks a row checked on the ListView as it is built,
 * whenever the matching entry of the params' checkedItems array is true.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import android.widget.ListView;

public final class CheckedItemsAdapter extends ArrayAdapter {
  public final AlertParams state;
  public final ListView listView;

  public CheckedItemsAdapter(final AlertParams params, final ContextThemeWrapper context, final int resource, final CharSequence[] objects, final ListView listView) {
    // Passing android.R.id.text1 makes the base adapter write each CharSequence into that TextView
    // inside the row layout.
    super(context, resource, android.R.id.text1, objects);
    this.state = params;
    this.listView = listView;
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    final View itemView = super.getView(position, convertView, parent);
    final boolean[] checkedItems = this.state.checkedItems;
    // A null array means nothing starts checked, and rows are only ever checked here, never
    // unchecked; the array must be at least as long as the item list or indexing throws.
    if (checkedItems != null && checkedItems[position]) {
      this.listView.setItemChecked(position, true);
    }

    return itemView;
  }
}
