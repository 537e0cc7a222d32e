/*
 * ViewDragHelper callback for a SwipeDismissBehavior that lets a view be dragged sideways only,
 * fades it with distance, and on release either settles it back or slides it a full width away to
 * dismiss. The left edge at capture and the capturing pointer are stored at capture and read by
 * the later callbacks. Drag states pause and restore the snackbar's timeout, and the release step
 * hands off to a SettleRunnable while the helper animates.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissCallback extends ViewDragHelper.Callback {
    public int initialLeft;
    /**
     * -1 means no pointer holds the view; capture sets it and release clears it.
     */
    public int activePointerId = -1;
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        // This left edge at capture is the origin for the fade, clamping and release calculations.
        this.initialLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Flag is raised only while the behavior itself forwards the request
            this.behavior.d = true;
            // Stops ancestors from intercepting touch events for the rest of the drag.
            parent.requestDisallowInterceptTouchEvent(true);
            this.behavior.d = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        SwipeDismissListener listener = this.behavior.b;
        if (listener != null) {
            SnackbarManagerCallback callback = listener.bar.managerCallback;
            // ViewDragHelper states 1 (dragging) and 2 (settling) pause the snackbar timeout, and
            // state 0 (idle) restores it if paused; without a listener nothing changes.
            if (state != 0) {
                if (state == 1 || state == 2) {
                    SnackbarManager.getInstance().pauseTimeout(callback);
                    return;
                }
            } else {
                SnackbarManager.getInstance().restoreTimeoutIfPaused(callback);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        // The fade runs between the view width times f and times g: with width 400, f 0.1 and g
        // 0.6, alpha stays 1 up to 40 px, reaches 0 at 240 px, and is 0.5 at 140 px.
        float fraction=view.getWidth()*this.behavior.f;
        float f2=view.getWidth()*this.behavior.g;
        float delta=Math.abs(left-this.initialLeft);
        if (delta <= fraction) {
            view.setAlpha(1.0f);
            return;
        }
        if (delta>=f2) {
            view.setAlpha(0.0f);
            return;
        }
        // The outer clamp keeps alpha within 0 to 1 if the two distances are equal or reversed.
        view.setAlpha(Math.min(Math.max(0.0f, 1.0f - (delta - fraction) / (f2 - fraction)),1.0f));
    }

    @Override
    public final void onViewReleased(View view, float velocityX, float velocityY) {
        int targetLeft;
        boolean dismissing_;
        // Clearing the pointer lets any pointer capture the view again.
        this.activePointerId = -1;
        int width = view.getWidth();
        dismissing_=false;
        // For a fling, e 2 dismisses in any direction, e 0 toward the end edge (rightward in LTR),
        // e 1 toward the start edge, and any other e value never dismisses.
        if(velocityX!=0.0f) {
            // Layout direction 1 is right-to-left, which flips which velocity sign counts as the
            // end direction.
            final boolean isRtl=view.getLayoutDirection()==1;
            final int swipeDirection=this.behavior.e;
            if (swipeDirection != 2) {
                if (swipeDirection != 0) {
                    dismissing_=swipeDirection==1&&(isRtl?velocityX>0.0f:velocityX<0.0f);
                }
                else {
                    dismissing_=isRtl?velocityX<0.0f:velocityX>0.0f;
                }
            }
            else {
                dismissing_=true;
            }
        }
        else {
            // Without a fling, the view dismisses once it has moved at least half its width,
            // rounded: for a width of 301, the half is 151.
            final int distToLeftEdge=view.getLeft() - this.initialLeft;
            final int width_n = Math.round(view.getWidth() * 0.5f);
            if (Math.abs(distToLeftEdge) >= width_n) {
                dismissing_ = true;
            }
        }
        if(dismissing_) {
            // The exit side follows leftward velocity or, with none, a position left of the start;
            // otherwise the view leaves to the right.
            final boolean dismissing2=velocityX<0.0f||view.getLeft()<this.initialLeft;
            if(dismissing2) {
                targetLeft=this.initialLeft-width;
            }
            else {
                targetLeft=this.initialLeft+width;
            }
        }
        else {
            targetLeft=this.initialLeft;
            dismissing_=false;
        }
        // When the helper still has to animate, the SettleRunnable carries the dismiss decision
        // across animation frames; otherwise the view is already in place and a dismissal is
        // reported at once.
        if(this.behavior.a.settleCapturedViewAt(targetLeft, view.getTop())) {
            view.postOnAnimation(new SettleRunnable(this.behavior, view, dismissing_));
            return;
        }
        if(dismissing_) {
            final SwipeDismissListener listener = this.behavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        final int capturedId = this.activePointerId;
        // Capture is allowed only when no pointer holds the view or the same pointer asks again,
        // and the behavior accepts the view.
        if (capturedId == -1 || capturedId == pointerId) {
            if (this.behavior.canSwipeDismissView(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        final boolean isRtl = view.getLayoutDirection() == 1;
        final int swipeDirection = this.behavior.e;
        int min;
        int max;
        // With initialLeft 0 and width 300 in LTR, e 0 allows 0 to 300, e 1 allows -300 to 0, and
        // any other e allows -300 to 300; RTL swaps the ranges for e 0 and e 1.
        if (swipeDirection == 0) {
            min = this.initialLeft;
            if (isRtl) {
                min -= view.getWidth();
                max = this.initialLeft;
            }
            else {
                max = view.getWidth() + min;
            }
        }
        else {
            if (swipeDirection == 1) {
                min = this.initialLeft;
                if (isRtl) {
                    max = view.getWidth() + min;
                }
                else {
                    min -= view.getWidth();
                    max = this.initialLeft;
                }
            }
            else {
                min = this.initialLeft - view.getWidth();
                max = this.initialLeft + view.getWidth();
            }
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // A non-zero range lets the helper treat horizontal drags as possible, and the full width
        // sets the settle scale.
        return view.getWidth();
    }
}
