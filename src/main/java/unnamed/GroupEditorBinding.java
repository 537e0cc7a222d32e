package unnamed;

import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the group dialog (dialog_group): its scroll, the description and name inputs, the
 * name's layout, the save error and the save progress.
 */
public final class GroupEditorBinding {
    public final ScrollView scroll;
    public final TextInputEditText descriptionInput;
    public final TextInputEditText titleInput;
    public final TextInputLayout titleLayout;
    public final TextView errorText;
    public final ProgressBar progress;

    public GroupEditorBinding(ScrollView scroll, TextInputEditText descriptionInput, TextInputEditText titleInput,
            TextInputLayout titleLayout, TextView errorText, ProgressBar progress) {
        this.scroll = scroll;
        this.descriptionInput = descriptionInput;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.errorText = errorText;
        this.progress = progress;
    }
}
