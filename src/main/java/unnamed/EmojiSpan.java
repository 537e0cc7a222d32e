/*
 * Reserves room in text for a custom emoji and draws its drawable there. Height is the text size
 * times scale, rounded up, and width follows the drawable's aspect ratio. setDrawable lets the
 * image arrive later and asks the weakly held view to lay out and redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Shows a custom emoji's image in text, sized from the text size times the scale; a span without an
 * image yet keeps its room blank.
 */
public class EmojiSpan extends ReplacementSpan {
    public final WeakReference<View> viewRef;
    public final double scale;
    public CustomEmoji2 emoji;
    public Drawable drawable;

    public EmojiSpan(WeakReference<View> viewRef, double scale) {
        this.viewRef = viewRef;
        this.scale = scale;
    }

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        View view = viewRef.get();
        if (view != null) {
            // A relayout is needed because the width can change once the image's aspect ratio is
            // known.
            view.requestLayout();
            view.invalidate();
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text size 40 with scale 1.5 gives 60.
        int height = (int) Math.ceil(paint.getTextSize() * scale);
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int textHeight = textMetrics.descent - textMetrics.ascent;
            // Only a taller emoji raises the ascent, so the line grows upward and the baseline
            // stays put. For example, ascent -30, descent 8 and height 60 give extra 22 and an
            // ascent of -52.
            int extra = Math.max(0, height - textHeight);
            fm.ascent = textMetrics.ascent - extra;
            fm.top = Math.min(textMetrics.top, fm.ascent);
            fm.descent = textMetrics.descent;
            fm.bottom = textMetrics.bottom;
        }
        return widthFor(height);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable image = this.drawable;
        if (image == null) {
            return;
        }
        int height = (int) Math.ceil(paint.getTextSize() * scale);
        int width = widthFor(height);
        // Places the image's bottom at the text's descent below baseline y.
        int imageTop = y + paint.getFontMetricsInt().descent - height;
        // save and restore keep the translate from shifting anything drawn afterwards.
        canvas.save();
        canvas.translate(x, imageTop);
        image.setBounds(0, 0, width, height);
        image.draw(canvas);
        canvas.restore();
    }

    // Keeps the image's aspect ratio; square while no image is known.
    private int widthFor(int height) {
        Drawable image = this.drawable;
        if (image == null || image.getIntrinsicWidth() <= 0 || image.getIntrinsicHeight() <= 0) {
            return height;
        }
        // A 64×32 image at height 48 gives a width of 96.
        return (int) Math.ceil(height * (double) image.getIntrinsicWidth() / image.getIntrinsicHeight());
    }
}
