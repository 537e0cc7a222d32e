/*
 * Draws an emoji drawable in place of a run of text, sized from the paint's text size and centred
 * on the font's vertical midpoint. getSize reserves the width and widens the line's font metrics
 * so a tall emoji fits. draw then paints at the same fitted size, because both methods pass
 * sizeFactor and scaleFactor to the same fitting call. Nothing is drawn until drawable is set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.util.Size;

import java.lang.ref.WeakReference;

public class EmojiDrawableSpan extends ReplacementSpan {
    public final double sizeFactor;
    public CustomEmoji2 target;
    public Drawable drawable;
    public double scaleFactor = 1.0d;

    /**
     * The weak reference argument is not stored; only the size factor is kept.
     */
    public EmojiDrawableSpan(WeakReference weakReference, double d) {
        this.sizeFactor = d;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        canvas.getClass();
        charSequence.getClass();
        paint.getClass();
        Drawable drawable = this.drawable;
        if (drawable == null) {
            return;
        }
        // Passes textSize × sizeFactor and 8 × textSize, e.g. 40 and 320 for 40 px text at factor
        // 1.
        Size fitEmojiSize = EmojiUtils.fitSize(paint.getTextSize() * this.sizeFactor, paint.getTextSize() * 8.0d, this.scaleFactor);
        // Animated drawables keep their bounds once set, so running frames are not re-bounded on
        // every draw; static drawables get fresh bounds each time.
        if (drawable instanceof Animatable) {
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, fitEmojiSize.getWidth(), fitEmojiSize.getHeight());
            }
        } else {
            drawable.setBounds(0, 0, fitEmojiSize.getWidth(), fitEmojiSize.getHeight());
        }
        Rect bounds = drawable.getBounds();
        bounds.getClass();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Vertical centre of the font, relative to the baseline
        float fontHeightMidpoint = (fontMetricsInt.ascent + fontMetricsInt.descent) / 2.0f + i4;
        int save = canvas.save();
        // Places the emoji's centre on the font midpoint: ascent -30, descent 10 and baseline 100
        // give midpoint 90, so a 40 px tall emoji starts at y 70.
        canvas.translate(f, fontHeightMidpoint - (fitEmojiSize.getHeight() / 2.0f));
        // Maps the drawable's current bounds onto the fitted size, which matters when an animated
        // drawable kept bounds from an earlier size.
        canvas.scale((float) fitEmojiSize.getWidth() / bounds.width(), (float) fitEmojiSize.getHeight() / bounds.height());
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        paint.getClass();
        charSequence.getClass();
        Size fitEmojiSize = EmojiUtils.fitSize(paint.getTextSize() * this.sizeFactor, paint.getTextSize() * 8.0d, this.scaleFactor);
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            double fontHeightMidpoint = (fontMetricsInt2.descent + fontMetricsInt2.ascent) / 2.0d;
            // Metrics only grow. With ascent -30, descent 10 (midpoint -10) and a 60 px emoji,
            // ascent becomes min(-30, -40) = -40 and descent becomes max(10, 20) = 20.
            fontMetricsInt.ascent = Math.min(fontMetricsInt2.ascent, (int) Math.floor(fontHeightMidpoint - (fitEmojiSize.getHeight() / 2.0d)));
            fontMetricsInt.descent = Math.max(fontMetricsInt2.descent, (int) Math.ceil((fitEmojiSize.getHeight() / 2.0d) + fontHeightMidpoint));
            fontMetricsInt.top = Math.min(fontMetricsInt2.top, fontMetricsInt.ascent);
            fontMetricsInt.bottom = Math.max(fontMetricsInt2.bottom, fontMetricsInt.descent);
        }
        return fitEmojiSize.getWidth();
    }
}
