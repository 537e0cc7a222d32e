package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/** Glide's drawable target for an ImageView, used to clear what a view shows. */
public final class ImageClearTarget extends DrawableImageViewTarget {
    public ImageClearTarget(ImageView view) {
        super(view);
    }
}
