package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts the announcement editor with the intent given and reads back the announcement it saved
 * (the "adminAnnouncement" extra of an OK result), else null. Only kind 1 (the list screen's) is
 * written.
 */
public final class EditAnnouncementContract extends ActivityResultContract<Intent, ParcelableAnnouncement> {
    public final byte kind;

    public EditAnnouncementContract(byte kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ParcelableAnnouncement parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getParcelableExtra("adminAnnouncement");
    }
}
