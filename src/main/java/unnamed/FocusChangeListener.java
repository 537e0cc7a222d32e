/*
 * Focus listener whose behaviour depends on type. Type 0 reapplies a search field controller's
 * current state. Type 1 hides the soft keyboard once no EditText in a group holds focus. Any other
 * type mirrors focus onto an end-icon dropdown. The target's runtime type must match the type,
 * since each branch casts it.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusChangeListener implements android.view.View.OnFocusChangeListener {
    public final Object target;
    public final byte type;
    public FocusChangeListener(Object target, byte type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                SearchFieldController this_attachFocus = (SearchFieldController) this.target;
                this_attachFocus.apply(this_attachFocus.current());
                return;
            case 1:
                EditText[] editTextArr = (EditText[]) this.target;
                int length = editTextArr.length;
                int i = 0;
                while (i < length) {
                    // Any field of the group still focused returns early, so moving focus between
                    // those fields keeps the keyboard up.
                    if (!editTextArr[i].hasFocus()) {
                        i++;
                    } else {
                        return;
                    }
                }
                // The window token comes from the view that changed focus; if the service is
                // missing, the keyboard is left alone.
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return;
                }
                return;
            default:
                EndIconDelegate this_createDropdownFocusListener = (EndIconDelegate) this.target;
                // dropdownLocked follows focus and refreshState runs first; only on focus loss is
                // the dropdown closed and ignoreNextToggle cleared.
                this_createDropdownFocusListener.dropdownLocked = z;
                this_createDropdownFocusListener.refreshState();
                if (!z) {
                    this_createDropdownFocusListener.setDropdownOpen(false);
                    this_createDropdownFocusListener.ignoreNextToggle = false;
                    return;
                }
                return;
        }
    }
}
