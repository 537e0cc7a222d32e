/*
 * Glide target with no fixed size. Once its request is complete, it passes itself to a shared
 * main-thread handler as message 1.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.Request;

public final class HandlerTarget extends CustomImageTarget {

    /**
     * One handler shared by all instances, created on the main looper with its own message
     * callback.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper(), new SnackbarMessageHandler((byte) 1));
    public final RequestManager target;

    public HandlerTarget(RequestManager target) {
        // Both dimensions are Integer.MIN_VALUE, Glide's original-size marker.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.target = target;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Request request = this.request;
        if (request != null && request.isComplete()) {
            // Hands this target to the main thread once its request has finished
            mainHandler.obtainMessage(1, this).sendToTarget();
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
