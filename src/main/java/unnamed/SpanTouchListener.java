/*
 * A gesture is active while lastDownEvent is non-null. ACTION_DOWN resets all state and hit-tests
 * the touched line; on a hit it stores the span's target and a copy of the event, then posts the
 * long-press runnable on the main-thread handler. Later events are handled only while that copy
 * exists, and UP, CANCEL or detaching from the window end the gesture through reset. While
 * longPressHandled is true, those later events are no longer forwarded to the text view.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.Region;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * Claims a gesture only when it starts on an `EmojiDrawableSpan`. After the long-press timeout
 * `longPressRunnable` fires; otherwise events still reach the text view, and an unconsumed tap is
 * passed to a clickable ancestor.
 */
public final class SpanTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener
{
    public final TextView textView;
    public final SurfaceListener longPressRunnable;
    public final Handler handler;
    /**
     * Target of the hit span. It is cleared once the finger moves past the slop, which stops the
     * release from clicking an ancestor.
     */
    public CustomEmoji2 pendingSpan;
    /**
     * The listener owns this copy and recycles it in reset.
     */
    public MotionEvent lastDownEvent;
    public boolean longPressHandled;
    public final int touchSlop;
    
    public SpanTouchListener(final TextView textView) {
        super();
        this.textView = textView;
        this.handler = new Handler(Looper.getMainLooper());
        this.touchSlop = ViewConfiguration.get(textView.getContext()).getScaledTouchSlop();
        this.longPressRunnable = new SurfaceListener(this, (byte)2);
    }
    
    /**
     * The callback is removed first so that a long press from a finished gesture cannot fire
     * later.
     */
    public final void reset() {
        this.handler.removeCallbacks(this.longPressRunnable);
        final MotionEvent lastDownEvent = this.lastDownEvent;
        if (lastDownEvent != null) {
            lastDownEvent.recycle();
        }
        this.lastDownEvent = null;
        this.pendingSpan = null;
        this.longPressHandled = false;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        view.getClass();
        event.getClass();
        final int actionMasked = event.getActionMasked();
        final SurfaceListener longPressRunnable = this.longPressRunnable;
        final Handler handler = this.handler;
        final TextView textView = this.textView;
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // Drops any state left over from a gesture that never got UP or CANCEL.
            this.reset();
            final float x = event.getX();
            final float y = event.getY();
            final CharSequence text = textView.getText();
            final Spanned spanned;
            if (text instanceof Spanned) {
                spanned = (Spanned) text;
            } else {
                spanned = null;
            }
            CustomEmoji2 target = null;
            Layout layout;
            if (spanned != null && (layout = textView.getLayout()) != null) {
                // Converts view coordinates to layout coordinates: x=50 with total left padding 16
                // and scrollX 0 gives layoutX 34.
                final float layoutX = x - textView.getTotalPaddingLeft() + textView.getScrollX();
                final float layoutY = y - textView.getTotalPaddingTop() + textView.getScrollY();
                // Touches in the padding or beyond the laid-out text leave target null, so the
                // method returns false.
                if (!(layoutX < 0.0F) && !(layoutX >= layout.getWidth()) && !(layoutY < 0.0F) && !(layoutY >= layout.getHeight())) {
                    final int touchY = (int) layoutY;
                    final int line = layout.getLineForVertical(touchY);
                    final Path path = new Path();
                    final Region region = new Region();
                    final Region clip = new Region(0, 0, layout.getWidth(), layout.getHeight());
                    // Only spans that overlap the touched line are tested; the x position is
                    // truncated to int for the region check.
                    final EmojiDrawableSpan[] spans = spanned.getSpans(layout.getLineStart(line), layout.getLineEnd(line), EmojiDrawableSpan.class);
                    // Find the span on the touched line whose drawn area contains the touch point
                    EmojiDrawableSpan hitSpan = null;
                    for (final EmojiDrawableSpan span : spans) {
                        path.reset();
                        layout.getSelectionPath(spanned.getSpanStart(span), spanned.getSpanEnd(span), path);
                        // The clip covers the whole layout, so the region is the span's selection
                        // area within the text bounds.
                        region.setPath(path, clip);
                        if (region.contains((int) layoutX, touchY)) {
                            hitSpan = span;
                            break;
                        }
                    }
                    if (hitSpan != null) {
                        target = hitSpan.target;
                    }
                }
            }
            if (target != null) {
                this.pendingSpan = target;
                // The event is copied because the framework reuses the MotionEvent it dispatches.
                this.lastDownEvent = MotionEvent.obtain(event);
                // The text view still receives DOWN, so its own gesture state matches the MOVE and
                // UP events forwarded later.
                textView.onTouchEvent(event);
                // Cancels the view's own long press so it does not fire alongside
                // longPressRunnable.
                view.cancelLongPress();
                handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            }
        } else if (this.lastDownEvent != null) {
            // Actions other than UP, MOVE and CANCEL, such as a second pointer, are consumed and
            // not forwarded.
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    if (actionMasked == MotionEvent.ACTION_CANCEL) {
                        if (!this.longPressHandled) {
                            textView.onTouchEvent(event);
                        }
                        this.reset();
                        return true;
                    }
                } else {
                    // With a slop of 8 px, a 10 px move in x cancels both the pending long press
                    // and the ancestor click; the text view keeps getting moves.
                    final float slop = this.touchSlop;
                    // Moving beyond the touch slop cancels the pending long press and tap
                    if (Math.abs(event.getX() - this.lastDownEvent.getX()) > slop
                            || Math.abs(event.getY() - this.lastDownEvent.getY()) > slop) {
                        handler.removeCallbacks(longPressRunnable);
                        this.pendingSpan = null;
                    }
                    if (!this.longPressHandled) {
                        textView.onTouchEvent(event);
                    }
                }
                return true;
            }
            // UP: once a long press has been handled, the text view never sees UP and no click is
            // passed on. The ancestor click runs only when the text view returns false and the
            // span target survived the slop check.
            handler.removeCallbacks(longPressRunnable);
            if (!this.longPressHandled && !textView.onTouchEvent(event) && this.pendingSpan != null) {
                // The text view did not consume the tap: pass it to the nearest ancestor with a click listener
                View clickTarget = view;
                // The search starts at the touched view itself and stops when a parent is not a
                // View.
                while (clickTarget != null && !clickTarget.hasOnClickListeners()) {
                    final ViewParent parent = clickTarget.getParent();
                    if (parent instanceof View) {
                        clickTarget = (View) parent;
                    } else {
                        clickTarget = null;
                    }
                }
                if (clickTarget != null) {
                    clickTarget.performClick();
                }
            }
            this.reset();
            return true;
        }
        return false;
    }
    
    @Override
    public final void onViewAttachedToWindow(final View view) {
        // Nothing to set up on attach; state is created on each ACTION_DOWN.
        view.getClass();
    }
    
    @Override
    public final void onViewDetachedFromWindow(final View view) {
        view.getClass();
        // Removes a pending long press and recycles the stored event when the view leaves the
        // window mid-gesture.
        this.reset();
    }
}
