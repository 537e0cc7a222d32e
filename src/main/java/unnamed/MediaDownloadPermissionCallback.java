/*
 * Handles the result of a permission request made before downloading a status's media. When
 * permission is granted it calls downloadMedia on the holder, and otherwise it shows an error
 * toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;

public final class MediaDownloadPermissionCallback implements PermissionCallback {
    public final TranslatorHolder owner;
    public final Status status;

    public MediaDownloadPermissionCallback(TranslatorHolder container, Status status) {
        this.owner = container;
        this.status = status;
    }

	@Override
	public final void onResult(String[] permissions, int[] grantResults) {
	    int length = grantResults.length;
	    TranslatorHolder container = this.owner;
	    // Only the first result is checked, and 0 is PackageManager.PERMISSION_GRANTED. An empty
	    // result array counts as a refusal.
	    if (length == 0 || grantResults[0] != 0) {
	        Context context = container.fragment.getContext();
	        if (context != null) {
	            // 0 is Toast.LENGTH_SHORT. The toast is skipped when the fragment has no context.
	            Toast.makeText(context, R.string.error_media_download_permission, 0).show();
	        }
	        return;
	    }
	    container.downloadMedia(this.status);
	}
}
