/*
 * Holds the crop screen's root, CropImageView and bound toolbar exactly as given, and getRoot
 * returns the coordinator root.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

/** View binding of the image crop screen (activity_image_crop), in the order ActivityFactory's kind 10 binds it. */
public final class ActivityImageCropBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final CropImageView cropImageView;
    /**
     * The toolbar comes in as its own ToolbarBinding, matching the layout's include.
     */
    public final ToolbarBinding includedToolbar;

    public ActivityImageCropBinding(CoordinatorLayout root, CropImageView cropImageView, ToolbarBinding includedToolbar) {
        this.root = root;
        this.cropImageView = cropImageView;
        this.includedToolbar = includedToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
