package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;

/**
 * Kind 1: the profile editor's mention policy spinner. The chosen policy (in the order of
 * EditProfileActivity.mentionPolicyDescriptions: none, only known, only contacts) goes to the view
 * model, and its description shows under the spinner.
 */
public final class MentionPolicySelectionListener implements AdapterView.OnItemSelectedListener {
    public static final String[] POLICIES = {"none", "only_known", "only_contacts"};

    public final EditProfileActivity activity;
    public final byte kind;

    public MentionPolicySelectionListener(EditProfileActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.kind != 1) {
            throw new IllegalArgumentException("MentionPolicySelectionListener kind " + this.kind);
        }
        this.activity.getViewModel().mentionPolicy = POLICIES[position];
        this.activity.getBinding().mentionPolicyDescription.setText((Integer) EditProfileActivity.mentionPolicyDescriptions.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
