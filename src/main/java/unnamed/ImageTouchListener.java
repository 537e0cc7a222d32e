package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenbevex.tusky.view.ZoomableImageView;

/**
 * Swipe to close on the viewer's image: where the setting allows it and the image is not zoomed
 * in, a vertical drag past dragStartPx moves the image (smaller the further it goes), and letting
 * go closes the viewer or puts the image back (ViewImageFragment.handleSwipeRelease).
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final ViewImageFragment fragment;
    public float startY;
    public boolean dragging;

    public ImageTouchListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ZoomableImageView photoView = fragment.getBinding10().photoView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                SubsamplingScaleImageView ssiv = photoView.getSsiv();
                boolean zoomed = ssiv != null && ssiv.isReady() && ssiv.getScale() > ssiv.getMinScale();
                if (!fragment.swipeToClose || zoomed || event.getPointerCount() > 1) {
                    return false;
                }
                float dy = event.getRawY() - startY;
                if (!dragging && Math.abs(dy) > fragment.dragStartPx) {
                    dragging = true;
                }
                if (dragging) {
                    photoView.setTranslationY(dy);
                    float scale = Math.max(0.7f, 1.0f - Math.abs(dy) / Math.max(1, photoView.getHeight()));
                    photoView.setScaleX(scale);
                    photoView.setScaleY(scale);
                }
                return dragging;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    fragment.handleSwipeRelease(event.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
