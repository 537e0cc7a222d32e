package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** The views of dialog_add_poll that PollDialogFragment looks up: the add-choice button, the multiple-choice box, the choices and the duration. */
public final class DialogAddPollBinding {
    public final NestedScrollView root;
    public final View addChoiceButton;
    public final CheckBox multipleChoicesCheckBox;
    public final RecyclerView pollChoices;
    public final AdapterView pollDurationSpinner;

    public DialogAddPollBinding(NestedScrollView root, View addChoiceButton, CheckBox multipleChoicesCheckBox, RecyclerView pollChoices, AdapterView pollDurationSpinner, byte kind) {
        this.root = root;
        this.addChoiceButton = addChoiceButton;
        this.multipleChoicesCheckBox = multipleChoicesCheckBox;
        this.pollChoices = pollChoices;
        this.pollDurationSpinner = pollDurationSpinner;
    }
}
