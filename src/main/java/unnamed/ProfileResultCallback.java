package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;

import java.io.File;

/**
 * The profile editor's picker results, by kind: 0 the picked image, which goes to the crop screen with
 * its progress shown (none picked ends the pick); 1 the cropped image, which the view model copies
 * and shows for the image being picked.
 */
public final class ProfileResultCallback implements ActivityResultCallback {
    public final EditProfileActivity activity;
    public final byte kind;

    public ProfileResultCallback(EditProfileActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        boolean avatar = this.activity.currentlyPicking == PickingTarget.AVATAR;
        if (this.kind == 0) {
            if (result == null) {
                this.activity.hideImageProgress();
                return;
            }
            (avatar ? this.activity.getBinding().avatarProgressBar : this.activity.getBinding().headerProgressBar).setVisibility(View.VISIBLE);
            this.activity.pickerResultLauncher.launch(result);
            return;
        }
        if (result != null) {
            File dir = new File(this.activity.getFilesDir(), "profile-edits");
            this.activity.getViewModel().pickImage(this.activity, dir, (Uri) result, this.activity.currentlyPicking);
        }
        this.activity.hideImageProgress();
    }
}
