package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Holds a loaded bitmap and posts itself to a handler at a fixed uptime.
 */
public final class BitmapTarget extends CustomTarget {
    public Bitmap bitmap;
    public final Handler handler;
    public final int index;
    public final long uptimeMillis;

    public BitmapTarget(Handler handler, int index, long uptimeMillis) {
        this.handler = handler;
        this.index = index;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Drops the bitmap reference when the load is cleared.
        this.bitmap = null;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        this.bitmap = (Bitmap) resource;
        Handler handler = this.handler;
        // Message what=1 carries this target, and it is delivered at uptimeMillis on the uptime
        // clock.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.uptimeMillis);
    }
}
