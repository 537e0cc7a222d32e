/*
 * Forwards touches that begin inside hitRect to a delegate view, shifted into delegateRect's
 * coordinates. A down inside hitRect starts a gesture; moves, ups and cancels are then forwarded
 * only while touchActive is set. expandedRect is hitRect grown by the touch slop.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class ExpandedTouchDelegate extends TouchDelegate {
    public final Rect delegateRect;
    public final View delegateView;
    public final Rect hitRect;
    public final Rect expandedRect = new Rect();
    public boolean touchActive = false;
    public final int touchSlop;

    public ExpandedTouchDelegate(Rect rect, Rect rect2, View view) {
        super(rect, view);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.hitRect = new Rect();
        this.delegateRect = new Rect();
        this.hitRect.set(rect);
        this.expandedRect.set(rect);
        // A negative inset grows the rectangle: with a slop of 8, hitRect (0,0,40,40) becomes
        // (-8,-8,48,48).
        int i = -this.touchSlop;
        this.expandedRect.inset(i, i);
        this.delegateRect.set(rect2);
        this.delegateView = view;
    }

    @Override // android.view.TouchDelegate
    public final boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        boolean sendToDelegate = true;
        // Stays true unless the pointer left the slop-expanded bounds.
        boolean withinSlop;
        // Action codes are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel; any other action is not
        // forwarded and the method returns false.
        if (action != 0) {
            if (action != 1 && action != 2) {
                if (action != 3) {
                    withinSlop = true;
                    sendToDelegate = false;
                } else {
                    sendToDelegate = this.touchActive;
                    this.touchActive = false;
                    withinSlop = true;
                }
            } else {
                sendToDelegate = this.touchActive;
                // withinSlop turns false only for an active gesture whose pointer is outside
                // expandedRect.
                withinSlop = !(sendToDelegate && !this.expandedRect.contains(x, y));
            }
        } else if (this.hitRect.contains(x, y)) {
            this.touchActive = true;
            withinSlop = true;
        } else {
            this.touchActive = false;
            withinSlop = true;
            sendToDelegate = false;
        }
        if (sendToDelegate) {
            Rect delegateRect = this.delegateRect;
            View delegateView = this.delegateView;
            // A point within slop but outside delegateRect is moved to the delegate's center, e.g.
            // (50,20) for a 100x40 view; otherwise it is shifted by delegateRect's corner, so
            // (15,30) with corner (10,20) becomes (5,10).
            if (withinSlop && !delegateRect.contains(x, y)) {
                event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
            } else {
                event.setLocation(x - delegateRect.left, y - delegateRect.top);
            }
            return delegateView.dispatchTouchEvent(event);
        }
        return false;
    }
}
