package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.canhub.cropper.CropImageView;
import com.fenbevex.tusky.components.profile.ui.view.ImageCropActivity;

/**
 * The crop screen's image listener: a source image that fails to load closes the screen; a crop
 * that succeeds gives its image's address as the result (RESULT_OK), and the screen closes.
 */
public final class ImageCropListener implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    public final ImageCropActivity activity;

    public ImageCropListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        if (error != null && uri.equals(activity.sourceUri)) {
            activity.finish();
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (result.getError() == null) {
            activity.setResult(-1, new Intent().setData(result.getUriContent()));
        }
        activity.finish();
    }
}
