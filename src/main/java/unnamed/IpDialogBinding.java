package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the IP block dialog (dialog_admin_access_ip), which the first commit names
 * RowBinding2 (the account row's binding here): the comment, the expiry, the address and its
 * layout, and the severities.
 */
public final class IpDialogBinding {
    public final ScrollView root;
    public final View comment;
    public final View expires;
    public final View networkInput;
    public final View networkLayout;
    public final View severities;

    public IpDialogBinding(ScrollView root, TextInputEditText comment, MaterialAutoCompleteTextView expires, TextInputEditText networkInput,
            TextInputLayout networkLayout, RadioGroup severities) {
        this.root = root;
        this.comment = comment;
        this.expires = expires;
        this.networkInput = networkInput;
        this.networkLayout = networkLayout;
        this.severities = severities;
    }
}
