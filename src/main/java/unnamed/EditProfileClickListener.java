package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;

/**
 * The profile editor's buttons, by kind: 0 picks the avatar, 1 the header, 2 adds a field to the
 * field editor (ShoutboxAdapter mode 1).
 */
public final class EditProfileClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final byte kind;

    public EditProfileClickListener(EditProfileActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 2) {
            // A new blank field goes below the others (a blank pair is dropped on save).
            ShoutboxAdapter adapter = this.activity.fieldsAdapter;
            ((FieldState) adapter.state).fields.add(new EditableField("", ""));
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            this.activity.updateEditableState();
            return;
        }
        this.activity.launchImagePicker(this.kind == 0 ? PickingTarget.AVATAR : PickingTarget.HEADER);
    }
}
