package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/** View binding of a chips row of the moderation pane (item_admin_chips): the chips, their add button and explanation. */
public final class ChipsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton addButton;
    public final ChipGroup chips;
    public final TextView explanation;

    public ChipsBinding(LinearLayout rootView, MaterialButton addButton, ChipGroup chips, TextView explanation) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.chips = chips;
        this.explanation = explanation;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
