package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenbevex.tusky.AboutActivity;
import com.fenbevex.tusky.LicenseActivity;

import social.ree.chudsky.R;

/**
 * One listener class serves three About-screen actions, chosen by mode.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final byte mode;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity aboutActivity, byte b) {
        this.mode = b;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        switch (this.mode) {
            // Modes 0 and 1 open a link through LinkSheetActivity: mode 0 the project's profile
            // (DrawerUtils.isProjectAccount's address), mode 1 the source code URL. Any other mode opens the license screen with the activity's transition.
            case 0:
                int i = AboutActivity.STABILITY;
                LinkSheetActivity.openUrl(aboutActivity, aboutActivity.getString(R.string.project_profile_url), null, 6);
                return;
            case 1:
                int i2 = AboutActivity.STABILITY;
                String string = aboutActivity.getString(R.string.source_code_url);
                LinkSheetActivity.openUrl(aboutActivity, string, null, 6);
                return;
            default:
                int i3 = AboutActivity.STABILITY;
                Intent intent = new Intent(aboutActivity, LicenseActivity.class);
                aboutActivity.startActivityWithAnimation(intent);
                return;
        }
    }
}
