package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The request listener that CoroutineUtils.withImageRetry adds: with autoRetry a failed load is
 * handed to the view's ImageRetryListener, which starts it again on the next attach. It never
 * consumes the result, so Glide goes on to the target as usual.
 */
public final class ImageRetryCallback implements RequestListener<Object> {
    public final ImageRetryListener listener;
    public final boolean autoRetry;

    public ImageRetryCallback(ImageRetryListener listener, boolean autoRetry) {
        this.listener = listener;
        this.autoRetry = autoRetry;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        if (autoRetry) {
            listener.failedTarget = target;
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        listener.failedTarget = null;
        return false;
    }
}
