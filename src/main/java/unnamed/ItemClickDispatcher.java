/*
 * Forwards list-item clicks to one of three targets chosen by kind. Kind 0 commits a SpinnerPopup
 * choice to its spinner, and kind 1 fills a MaterialAutoCompleteTextView from its drop-down and
 * relays the click. Any other kind passes the position to a SearchView.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class ItemClickDispatcher
        implements AdapterView.OnItemClickListener {

    public final byte kind;
    public final Object target;

    public ItemClickDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch(kind){
            case 0:
                SpinnerPopup dropDown = (SpinnerPopup)this.target;
                parent = dropDown.spinner;
                parent.setSelection(position);
                // The click is re-issued on the spinner only when it has its own listener, using
                // the adapter's id for the position rather than the incoming id.
                if (parent.getOnItemClickListener() != null) {
                    parent.performItemClick(view, position, dropDown.adapter.getItemId(position));
                }

                dropDown.dismiss();
                return;
            case 1:
                MaterialAutoCompleteTextView autoTextView = (MaterialAutoCompleteTextView) target;
                DropDownPopup p = autoTextView.r;
                CharSequence auto = MaterialAutoCompleteTextView.a(autoTextView, position < 0 ? (!p.popup.isShowing()?null:p.dropDownList.getSelectedItem()):autoTextView.getAdapter().getItem(position));
                // Passing false turns off filtering, so setting the text does not re-filter the
                // open list.
                autoTextView.setText(auto, false);
                AdapterView.OnItemClickListener listener = autoTextView.getOnItemClickListener();
                if (listener != null) {
                    // Without a clicked view or position, report the popup's current selection.
                    if (view == null || position < 0) {
                        view = !p.popup.isShowing()?null:p.dropDownList.getSelectedView();
                        position = !p.popup.isShowing()?-1:p.dropDownList.getSelectedItemPosition();
                        // With the popup hidden, the relayed values are -1 and Long.MIN_VALUE,
                        // AdapterView's invalid position and invalid row id.
                        id = !p.popup.isShowing()?Long.MIN_VALUE:p.dropDownList.getSelectedItemId();
                    }

                    listener.onItemClick(p.dropDownList, view, position, id);
                }
                // The popup is dismissed after the listener runs, whether or not a listener is
                // set.
                p.dismiss();
                return;
            default:
                ((SearchView)target).m(position);
        }
    }
}
