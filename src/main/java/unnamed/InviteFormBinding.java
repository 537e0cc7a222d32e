package unnamed;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the invite dialog (dialog_admin_invite): the count, the expiry chips and the
 * max-uses chips with their labels. (The first commit names it RowBinding2, a name the account
 * row's binding also takes.)
 */
public final class InviteFormBinding {
    public final NestedScrollView root;
    public final TextInputEditText countInput;
    public final TextInputLayout countLayout;
    public final ChipGroup expiryChips;
    public final TextView expiryLabel;
    public final ChipGroup maxUsesChips;
    public final TextView maxUsesLabel;

    public InviteFormBinding(NestedScrollView root, TextInputEditText countInput, TextInputLayout countLayout, ChipGroup expiryChips,
            TextView expiryLabel, ChipGroup maxUsesChips, TextView maxUsesLabel) {
        this.root = root;
        this.countInput = countInput;
        this.countLayout = countLayout;
        this.expiryChips = expiryChips;
        this.expiryLabel = expiryLabel;
        this.maxUsesChips = maxUsesChips;
        this.maxUsesLabel = maxUsesLabel;
    }
}
