/*
 * Lists accounts in a plain single-line list item and shows each one by its full name rather than
 * its toString.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** The accounts to choose from, each shown by its full name (@user@domain). */
public final class AccountChooserAdapter extends ArrayAdapter<Account> {
    public AccountChooserAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The simple_list_item_1 layout has a TextView as its root, so the cast of the view that
        // the superclass inflates or reuses holds.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Sets the text after the superclass has bound the view, so the full name overwrites the
        // default toString text.
        view.setText(getItem(position).getFullName());
        return view;
    }
}
