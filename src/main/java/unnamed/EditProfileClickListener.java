package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;

/**
 * The profile editor's image buttons, by kind: 0 picks the avatar, 1 the header. The add-field
 * button's kind (2) waits for the field editor, ShoutboxAdapter.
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
        if (this.kind > 1) {
            throw new IllegalArgumentException("EditProfileClickListener kind " + this.kind);
        }
        this.activity.launchImagePicker(this.kind == 0 ? PickingTarget.AVATAR : PickingTarget.HEADER);
    }
}
