/*
 * Draws a stop sign: a red filled octagon with a white outline and bold, centered "STOP" text.
 * Everything is defined in a 48×48 unit box and scaled to the bounds. setAlpha affects the fill,
 * outline and text; the color filter is applied to the shared paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class StopSignDrawable
    extends Drawable {
    /**
     * The flag value 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint paint = new Paint(1);

    public final Path octagonPath;

    public int alpha;

    public StopSignDrawable() {
        this.alpha = 255;
        // The corners are inset 2 units from the 48 box, so the 2-unit outline, centered on the
        // path, stays inside it.
        Path path = new Path();
        path.moveTo(15.0f, 2.0f);
        path.lineTo(33.0f, 2.0f);
        path.lineTo(46.0f, 15.0f);
        path.lineTo(46.0f, 33.0f);
        path.lineTo(33.0f, 46.0f);
        path.lineTo(15.0f, 46.0f);
        path.lineTo(2.0f, 33.0f);
        path.lineTo(2.0f, 15.0f);
        path.close();
        this.octagonPath = path;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The canvas state is saved so that the translate and scale below are undone by
        // restoreToCount.
        int count = canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        // Example: 96×96 bounds give a scale of 2 on each axis. Non-square bounds stretch the
        // sign.
        canvas.scale(getBounds().width() / 48.0f, getBounds().height() / 48.0f);
        Paint paint = this.paint;
        int rgb = Color.rgb(204, 35, 43);
        paint.setColor(rgb);
        paint.setAlpha(this.alpha);
        Paint.Style style = Paint.Style.FILL;
        paint.setStyle(style);
        canvas.drawPath(this.octagonPath, paint);
        // The value -1 is opaque white. Alpha is set again afterward because setColor replaces the
        // paint's alpha.
        paint.setColor(-1);
        paint.setAlpha(this.alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        canvas.drawPath(this.octagonPath, paint);
        paint.setStyle(style);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(12.0f);
        // The ascent is negative and the descent positive, so subtracting their average moves the
        // baseline down until the glyphs are centered on y = 24.
        canvas.drawText("STOP", 24.0f, 24.0f - ((paint.descent() + paint.ascent()) / 2), paint);
        canvas.restoreToCount(count);
    }

    @Override
    public final int getIntrinsicHeight() {
        return 48;
    }

    @Override
    public final int getIntrinsicWidth() {
        return 48;
    }

    @Override
    public final int getOpacity() {
        // The value -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Unlike setAlpha, this does not call invalidateSelf, so the filter takes effect on the
        // next draw.
        this.paint.setColorFilter(colorFilter);
    }
}
