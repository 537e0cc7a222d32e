package unnamed;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenbevex.tusky.view.ZoomableImageView;

import java.io.File;

/**
 * The tiled view's image events in the zoomable image view: once ready its zoom is set (a tall
 * image fills the width), once loaded the image counts as shown, and a file it cannot decode goes
 * to the Glide view instead.
 */
public final class ImageEventListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    public final ZoomableImageView zoomableImageView;
    public final SubsamplingScaleImageView view;
    public final File file;

    public ImageEventListener(ZoomableImageView zoomableImageView, SubsamplingScaleImageView view, File file) {
        this.zoomableImageView = zoomableImageView;
        this.view = view;
        this.file = file;
    }

    @Override
    public void onReady() {
        zoomableImageView.configureZoom(view, true);
    }

    @Override
    public void onImageLoaded() {
        zoomableImageView.onImageShown();
    }

    @Override
    public void onImageLoadError(Exception e) {
        zoomableImageView.loadImageWithGlide(file);
    }
}
