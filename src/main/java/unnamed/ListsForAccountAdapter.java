/*
 * Paged RecyclerView adapter that shows each list with a checkbox for whether an account belongs
 * to it. onCreateViewHolder inflates the item layout, finds the checkbox and the name text, and
 * packs them with the root into a LayoutBinding. onBindViewHolder reads a ListForAccount item and
 * sets the name, the checkbox, the row's enabled state and alpha, and a click listener, all from
 * its nullable accountIncluded flag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import social.ree.chudsky.R;

public final class ListsForAccountAdapter extends PagingAdapterBase {
    public BinaryOperation scope;

    public ListsForAccountAdapter(AdapterConfig configurator) {
        super(configurator);
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListForAccountViewHolder viewHolder = (ListForAccountViewHolder)holder;
        Object boundType = this.getItem(position);
        // getClass throws NullPointerException when getItem returns null, so binding needs a
        // loaded item.
        boundType.getClass();
        ListForAccount viewModel = (ListForAccount)boundType;

        LayoutBinding listsForAccountBinding = viewHolder.binding;
        TextView listName = (TextView)listsForAccountBinding.thirdChild;
        LinearLayout listsForAccountItemRootView = (LinearLayout)listsForAccountBinding.secondChild;
        listName.setText(viewModel.list.getTitle());

        Boolean boolean2 = viewModel.accountIncluded;

        MaterialCheckBox listForAccountIncludeButton = (MaterialCheckBox)listsForAccountBinding.firstChild;
        byte byte2;
        boolean bool2;
        float alpha;

        // The flag has three states. null hides the checkbox (4 is View.INVISIBLE, 0 is
        // View.VISIBLE), disables the row and draws it at half alpha; true or false show the
        // checkbox with that checked state.
        if (boolean2 == null) byte2 = 4;
        else byte2 = 0;
        listForAccountIncludeButton.setVisibility(byte2);
        // equalsNullSafe against true makes a null flag show as unchecked.
        bool2 = DrawerUtils.equalsNullSafe(boolean2, true);
        listForAccountIncludeButton.setChecked(bool2);
        if (boolean2 != null) bool2 = true;
        else bool2 = false;
        listsForAccountItemRootView.setEnabled(bool2);
        if (boolean2 == null) alpha = (float)0.5;
        else alpha = (float)1.0;
        listsForAccountItemRootView.setAlpha(alpha);
        // The listener captures the flag, adapter and item as they are at bind time, so a changed
        // membership shows up only after the row is bound again.
        listsForAccountItemRootView.setOnClickListener(new RelayFollowClickListener(boolean2, viewHolder.adapter, viewModel, (byte) 7));
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = ViewHelpers.inflateView(parent, R.layout.item_lists_for_account, parent, false);
        // id tracks the view being looked up, so a failure names the first one that is missing.
        int id = R.id.btnAddOrRemove;
        MaterialCheckBox listForAccountIncludeButton = DrawerUtils.findChildView(root, R.id.btnAddOrRemove);

        if (listForAccountIncludeButton != null) {
            // The root itself is the LinearLayout. It goes into LayoutBinding twice; the
            // secondChild slot is the one onBindViewHolder uses for enabled state, alpha and
            // clicks.
            LinearLayout listForAccountItemRootView = (LinearLayout)root;
            id = R.id.listName;
            TextView listName = DrawerUtils.findChildView(root, R.id.listName);

            if (listName != null) {
                final LayoutBinding listsForAccountBinding = new LayoutBinding(listForAccountItemRootView, listForAccountIncludeButton, listForAccountItemRootView, listName, (byte) 6);
                return new ListForAccountViewHolder(this, listsForAccountBinding);
            }
        }
        // Reached when either child is missing; the message carries that id's resource name.
        String message = "Missing required view with ID: ";
        message = message.concat((root.getResources()).getResourceName(id));
        ErrorReporter.throwNullPointer(message);
        return null;
    }
}
