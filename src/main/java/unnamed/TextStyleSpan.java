/*
 * Emoji span that draws its glyph from a dedicated typeface while keeping the other character
 * styles on the same text. draw first builds a paint carrying the non-metric styles that cover the
 * range. It then fills a background rectangle when that paint has a background colour. Finally it
 * draws the glyph's two chars from a shared string with the table typeface and restores the
 * paint's typeface.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

import androidx.emoji2.text.EmojiCompat;

public final class TextStyleSpan extends je2 {
    public TextPaint textPaint;

    public TextStyleSpan(CodepointInfo codepointInfo) {
        super(codepointInfo);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        boolean z = charSequence instanceof Spanned;
        TextPaint paint2 = null;
        if (z) {
            CharacterStyle[] characterStyleArr = (CharacterStyle[]) ((Spanned) charSequence).getSpans(i, i2, CharacterStyle.class);
            // When there are no spans, or the only span is this one, no extra styling applies, and
            // the given paint is used as-is if it is a TextPaint.
            if (characterStyleArr.length != 0 && (characterStyleArr.length != 1 || characterStyleArr[0] != this)) {
                // One TextPaint is created lazily and reused across draws; it is reset from the
                // incoming paint on each draw, so styles never build up.
                TextPaint textPaint = this.textPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.textPaint = textPaint;
                }
                textPaint.set(paint);
                for (CharacterStyle characterStyle : characterStyleArr) {
                    // Only draw-state styles are applied; spans that affect metrics are skipped.
                    if (!(characterStyle instanceof MetricAffectingSpan)) {
                        characterStyle.updateDrawState(textPaint);
                    }
                }
                paint2 = textPaint;
            } else if (paint instanceof TextPaint) {
                paint2 = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            paint2 = (TextPaint) paint;
        }
        // When neither branch yields a TextPaint, there is no background colour to check and the
        // glyph is drawn with the raw paint.
        if (paint2 != null && paint2.bgColor != 0) {
            float f2 = p + f;
            int color = paint2.getColor();
            Paint.Style style = paint2.getStyle();
            paint2.setColor(paint2.bgColor);
            paint2.setStyle(Paint.Style.FILL);
            // The rectangle starts at x, runs across the span's width, and reaches from the line's
            // top (i3) to its bottom (i5).
            canvas.drawRect(f, i3, f2, i5, paint2);
            // Colour and style are restored because the paint may also be used for the surrounding
            // text.
            paint2.setStyle(style);
            paint2.setColor(color);
        }
        // EmojiCompat must already be initialised, since get fails otherwise.
        EmojiCompat.get().getClass();
        Paint paint3 = paint2 == null ? paint : paint2;
        CodepointInfo codepointInfo = this.o;
        AssetLoader assetLoader = codepointInfo.table;
        Typeface typefaceC = assetLoader.c;
        Typeface typeface = paint3.getTypeface();
        paint3.setTypeface(typefaceC);
        // Each glyph takes two chars starting at offset*2, so offset 5 reads chars 10 and 11; i4
        // is the baseline.
        canvas.drawText(assetLoader.b, codepointInfo.offset * 2, 2, f, i4, paint3);
        paint3.setTypeface(typeface);
    }
}
