/*
 * Pre-draw listener whose behaviour depends on which constructor built it. For a
 * CoordinatorLayout, it re-runs the child view change checks before each frame. For an image size
 * resolver, it waits until the image view has a usable size, reports that size to every queued
 * callback, and then unregisters the resolver's pending listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import com.bumptech.glide.request.target.SizeReadyCallback;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final byte mode;
    public final Object target;

    public LayoutPreDrawListener(ImageSizeResolver target) {
        this.mode = 1;
        // Held weakly so this listener, registered on the view tree, does not keep the resolver
        // alive; once the resolver is collected, pre-draw calls do nothing.
        this.target = new WeakReference<>(target);
    }

    public LayoutPreDrawListener(CoordinatorLayout target) {
        this.mode = 0;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        byte mode = this.mode;
        Object target = this.target;
        int index = 0;
        switch (mode) {
            case 0:
                ((CoordinatorLayout) target).onChildViewsChanged(0);
                // Both branches return true, so the current draw pass is never cancelled.
                return true;
            default: {
                ImageSizeResolver it = (ImageSizeResolver) ((WeakReference) target).get();
                if (it != null) {
                    ArrayList callbacks = it.callbacks;
                    View imageView = it.imageView;
                    if (!callbacks.isEmpty()) {
                        int paddingLeft = imageView.getPaddingLeft();
                        // Total horizontal padding, passed to resolveDimension with the view's
                        // current width and its layout-params width (0 when there are no params).
                        int paddedWidth = imageView.getPaddingRight() + paddingLeft;
                        ViewGroup.LayoutParams widthParams = imageView.getLayoutParams();
                        int layoutWidth = widthParams != null ? widthParams.width : 0;
                        int maxWidth = it.resolveDimension(imageView.getWidth(), layoutWidth, paddedWidth);
                        int paddingTop = imageView.getPaddingTop();
                        int paddedHeight = imageView.getPaddingBottom() + paddingTop;
                        ViewGroup.LayoutParams heightParams = imageView.getLayoutParams();
                        int layoutHeight = heightParams != null ? heightParams.height : 0;
                        int maxHeight = it.resolveDimension(imageView.getHeight(), layoutHeight, paddedHeight);
                        // Both sizes must be positive or Integer.MIN_VALUE; otherwise nothing is
                        // reported and the callbacks stay queued for the next pre-draw.
                        if ((maxWidth > 0 || maxWidth == Integer.MIN_VALUE) && (maxHeight > 0 || maxHeight == Integer.MIN_VALUE)) {
                            // Iterates over a copy so that a callback changing the callbacks list
                            // during onSizeReady does not disturb this loop.
                            ArrayList snapshot = new ArrayList<>(callbacks);
                            int size = snapshot.size();
                            while (index < size) {
                                Object callback = snapshot.get(index);
                                index++;
                                ((SizeReadyCallback) callback).onSizeReady(maxWidth, maxHeight);
                            }
                            ViewTreeObserver observer = imageView.getViewTreeObserver();
                            // removeOnPreDrawListener is only called on a live observer, so a dead
                            // one is skipped; the pending reference and the queue are cleared
                            // either way.
                            if (observer.isAlive()) {
                                observer.removeOnPreDrawListener(it.pendingRequest);
                            }
                            it.pendingRequest = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
            }
        }
    }
}
