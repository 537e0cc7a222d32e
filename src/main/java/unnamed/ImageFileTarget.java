package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenbevex.tusky.view.ZoomableImageView;

import java.io.File;

/**
 * The zoomable image view's Glide target (the first commit's ImageLoadCallback of kind 3, a name
 * the load-result interface also takes): the downloaded original goes to the view's loadFile, and
 * the callback, where there is one, is told whether the load succeeded.
 */
public final class ImageFileTarget extends CustomTarget<File> {
    public final Function1 onResult;
    public final ZoomableImageView view;

    public ImageFileTarget(Function1 onResult, ZoomableImageView view) {
        this.onResult = onResult;
        this.view = view;
    }

    @Override
    public void onResourceReady(File file, Transition<? super File> transition) {
        view.loadFile(file);
        if (onResult != null) {
            onResult.invoke(Boolean.TRUE);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (onResult != null) {
            onResult.invoke(Boolean.FALSE);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
