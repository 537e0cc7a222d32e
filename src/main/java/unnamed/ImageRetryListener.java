package unnamed;

import android.view.View;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

/**
 * Kept on an image view (tag R.id.image_retry) by CoroutineUtils.withImageRetry: it remembers the
 * target of the last load that failed and asked for a retry, and starts that load again when the
 * view is next attached to a window.
 */
public final class ImageRetryListener implements View.OnAttachStateChangeListener {
    public final View view;
    public Target failedTarget;

    public ImageRetryListener(View view) {
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        Target target = this.failedTarget;
        this.failedTarget = null;
        if (target == null) {
            return;
        }
        Request request = target.getRequest();
        if (request != null && !request.isRunning()) {
            request.begin();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
