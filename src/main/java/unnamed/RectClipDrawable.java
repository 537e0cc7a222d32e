/*
 * Shape drawable that can leave a rectangular hole. While the clip rect is non-empty, the shape is
 * drawn everywhere except inside it, and setClipRect changes that rect in the state and redraws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class RectClipDrawable extends ShapeDrawableBase {
    public static final int DEFAULT_CLIP_MODE = 0;

    public RectClipState state;

    public RectClipDrawable(DrawableState state) {
        super(state);
        this.state = (RectClipState) state;
    }

    public final void setClipRect(float left, float top, float right, float bottom) {
        RectF rect = this.state.clipRect;
        // An unchanged rect returns early, so no invalidate happens.
        if (left == rect.left && top == rect.top && right == rect.right && bottom == rect.bottom) {
            return;
        }

        rect.set(left, top, right, bottom);
        this.invalidateSelf();
    }

    @Override
    public final void drawShape(Canvas canvas) {
        if (this.state.clipRect.isEmpty()) {
            super.drawShape(canvas);
        } else {
            // save and restore keep the clip from affecting later drawing on this canvas.
            canvas.save();
            // clipOutRect exists from API 26; older versions use the DIFFERENCE region op instead.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutRect(this.state.clipRect);
            } else {
                canvas.clipRect(this.state.clipRect, Region.Op.DIFFERENCE);
            }

            super.drawShape(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Drawable mutate() {
        // Replaces the state with a new RectClipState built from the current one.
        this.state = new RectClipState(this.state);
        return this;
    }
}
