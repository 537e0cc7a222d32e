/*
 * Animated Drawable that plays the bitmaps in state.frames, each kept for its matching entry in
 * state.delays, by scheduling itself as a Runnable. start() sets running and schedules a frame.
 * run() advances frameIndex, wraps at the end while counting loops, and stops once loopCount
 * reaches a state.loopCount of 1 or more. stop() unschedules. setVisible stops the animation when
 * hidden and restarts it when shown again if pendingStart says it was running. Alpha and color
 * filter are applied to the one Paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.ArrayList;

public final class FrameAnimationDrawable extends Drawable implements Animatable, Runnable {
    public int frameIndex;
    public int loopCount;
    public final Paint paint;
    public boolean pendingStart;
    public boolean running;
    public final ShapeState state;

    public FrameAnimationDrawable(ShapeState state) {
        this.state = state;
        // Flags 6 are FILTER_BITMAP_FLAG (2) plus DITHER_FLAG (4).
        this.paint = new Paint(6);
    }

    @Override
    public void draw(Canvas canvas) {
        // Scales the current frame to the bounds; frames must be non-empty and frameIndex in
        // range.
        canvas.drawBitmap((Bitmap) ((ArrayList) state.frames).get(frameIndex), null, getBounds(), paint);
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public ConstantState getConstantState() {
        return new FrameAnimationConstantState(state);
    }

    @Override
    public int getIntrinsicHeight() {
        // Intrinsic size comes from the first frame.
        return ((Bitmap) CollectionUtils.getFirst((ArrayList) state.frames)).getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return ((Bitmap) CollectionUtils.getFirst((ArrayList) state.frames)).getWidth();
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        // At the last frame the loop count rises; with state.loopCount 3 the third wrap stops on
        // the last frame, while 0 or less loops without end.
        if (frameIndex == ((ArrayList) state.frames).size() - 1) {
            int i = loopCount + 1;
            loopCount = i;
            int i2 = state.loopCount;
            if (1 <= i2 && i2 <= i) {
                running = false;
                // Returns without scheduling, so frames stay put until start() is called.
                return;
            }
            frameIndex = 0;
        } else {
            frameIndex++;
        }
        // The redraw and schedule use the new frameIndex, so each frame stays up for its own
        // delay.
        invalidateSelf();
        scheduleNextFrame();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean result = super.setVisible(visible, restart);
        if (!visible) {
            boolean z = pendingStart;
            boolean z2 = running;
            // Remembers a running or already pending animation so showing the drawable again
            // restarts it.
            pendingStart = z || z2;
            stop();
            return result;
        }
        if (restart || pendingStart) {
            if (restart) {
                // restart rewinds to frame 0 and clears the loop count before starting.
                frameIndex = 0;
                loopCount = 0;
            }
            pendingStart = false;
            start();
        }
        return result;
    }

    @Override
    public void start() {
        // Starting twice does not schedule a second callback.
        if (running) {
            return;
        }
        int i = loopCount;
        int i2 = state.loopCount;
        // A finished animation is rewound so start() plays it again from frame 0.
        if (1 <= i2 && i2 <= i) {
            frameIndex = 0;
            loopCount = 0;
            invalidateSelf();
        }
        running = true;
        scheduleNextFrame();
    }

    @Override
    public void stop() {
        running = false;
        // Removes the pending run() callback so no further frames advance.
        unscheduleSelf(this);
    }

    // Frame delays below 20 ms are raised to 20 ms
    public final void scheduleNextFrame() {
        // delays is indexed in step with frames.
        int delay = ((Number) ((ArrayList) state.delays).get(frameIndex)).intValue();
        if (delay < 20) {
            delay = 20;
        }
        scheduleSelf(this, SystemClock.uptimeMillis() + delay);
    }
}
