package unnamed;

import android.widget.Toast;

import com.fenbevex.tusky.ViewMediaActivity;

import social.ree.chudsky.R;

/** Downloads the viewer's current media once the storage permission is granted. */
public final class DownloadPermissionCallback implements PermissionCallback {
    public final ViewMediaActivity activity;

    public DownloadPermissionCallback(ViewMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String[] permissions, int[] grantResults) {
        // Only the first permission is checked; 0 is PERMISSION_GRANTED.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            activity.downloadMedia();
        } else {
            Toast.makeText(activity, R.string.error_media_download_permission, Toast.LENGTH_SHORT).show();
        }
    }
}
