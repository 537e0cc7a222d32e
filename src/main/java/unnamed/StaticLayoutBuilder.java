/*
 * Collects settings for an Android StaticLayout and builds it through StaticLayout.Builder.
 * Callers set the public fields after construction, then call build. build clamps width and end,
 * ellipsizes single-line text, and skips line spacing left at its defaults.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class StaticLayoutBuilder {
    public Layout.Alignment alignment;
    public boolean isRtl;
    public LayoutHost layoutHost;
    public float lineSpacingAdd;
    public float lineSpacingMultiplier;
    public int maxLines;
    public CharSequence text;
    public final TextPaint paint;
    public int hyphenationFrequency;
    public boolean includePad;
    public TextUtils.TruncateAt ellipsize;
    public final int width;
    /**
     * Exclusive end of the text to lay out, set to the full length at construction.
     */
    public int end;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = i;
        // The text must be non-null here, since its length is read.
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingAdd = 0.0f;
        this.lineSpacingMultiplier = 1.0f;
        // 1 is Layout.HYPHENATION_FREQUENCY_NORMAL.
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        if(this.text == null) {
            // The field may be reassigned after construction, and null becomes an empty string.
            this.text = "";
        }
        final int iMax = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        if(this.maxLines == 1) {
            // A single-line layout gets its text shortened to the width with the chosen
            // truncation.
            charSequence = TextUtils.ellipsize(charSequence, this.paint, iMax, this.ellipsize);
        }
        // end is clamped to the possibly shorter text and stored back: 20 characters ellipsized to
        // 12 leave end at 12, also for later builds.
        final int iMin = Math.min(charSequence.length(), this.end);
        this.end = iMin;
        if(this.isRtl && this.maxLines == 1) {
            // Single-line RTL text switches alignment to ALIGN_OPPOSITE, and the field keeps this
            // change.
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        final StaticLayout.Builder builderObtain = StaticLayout.Builder.obtain(charSequence, 0, iMin, this.paint, iMax);
        builderObtain.setAlignment(this.alignment);
        builderObtain.setIncludePad(this.includePad);
        TextDirectionHeuristic textDirectionHeuristic = this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        builderObtain.setTextDirection(textDirectionHeuristic);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if(truncateAt != null) {
            builderObtain.setEllipsize(truncateAt);
        }
        builderObtain.setMaxLines(this.maxLines);
        float f = this.lineSpacingAdd;
        // Line spacing is set only when it differs from the defaults 0 and 1.
        if(f != 0.0f || this.lineSpacingMultiplier != 1.0f) {
            builderObtain.setLineSpacing(f, this.lineSpacingMultiplier);
        }
        if(this.maxLines > 1) {
            // Hyphenation is applied only to multi-line layouts.
            builderObtain.setHyphenationFrequency(this.hyphenationFrequency);
        }
        final LayoutHost layoutHost = this.layoutHost;
        if(layoutHost != null) {
            // A host must be a TaggedCallback whose target is a TextInputLayout; the break
            // strategy is copied from that layout's H field.
            final TextInputLayout textInputLayout = (TextInputLayout) ((TaggedCallback) layoutHost).target;
            final int[][] states = TextInputLayout.Q0;
            builderObtain.setBreakStrategy(textInputLayout.H.getBreakStrategy());
        }
        return builderObtain.build();
    }
}
