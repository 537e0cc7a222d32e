/*
 * Glide listener that sets a preview's ConstraintLayout dimension ratio to the loaded image's own
 * width and height, once that image is ready. It only changes layout: both callbacks return false,
 * so Glide still puts the image on its target, or runs its usual failure handling.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenbevex.tusky.view.MediaPreviewImageView;

/**
 * Gives a preview whose attachment told no size (which layoutPreviews shows square) the aspect of the
 * image once it is loaded.
 */
public final class MediaPreviewLoadListener implements RequestListener<Object> {
    public final MediaPreviewImageView view;

    public MediaPreviewLoadListener(MediaPreviewImageView view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        if (resource instanceof Drawable) {
            int width = ((Drawable) resource).getIntrinsicWidth();
            int height = ((Drawable) resource).getIntrinsicHeight();
            // A drawable with no intrinsic size reports -1, so this check leaves the ratio as it
            // was and never writes a zero side.
            if (width > 0 && height > 0) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                // H keeps the width and derives the height: a 1600 by 900 image gives H,1600:900,
                // so a preview 400 px wide becomes 225 px tall. The cast above needs the view's
                // parent to be a ConstraintLayout.
                params.dimensionRatio = "H," + width + ":" + height;
                view.setLayoutParams(params);
            }
        }
        return false;
    }
}
