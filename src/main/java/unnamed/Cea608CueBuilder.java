/*
 * Builds one CEA-608 style caption cue from up to 32 characters of the current row, any earlier
 * rolled-up rows, and a list of CueStyle markers keyed by character offset. Callers append
 * characters (and fill captionStyles), may backspace, then call buildCue. buildCue joins the
 * rolled-up rows with newlines and adds the styled current row from buildStyledText. It then
 * derives a horizontal position and anchor from indent, tabOffset and mode, and a line from row,
 * mode and captionRowCount. isEmpty reports whether all three buffers are empty.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class Cea608CueBuilder {
    public int indent;
    public final StringBuilder captionStringBuilder;
    public final ArrayList rolledUpCaptions;
    /**
     * Starts at 15; buildCue treats rows above 7 as counted from the bottom.
     */
    public int row;
    public int tabOffset;
    public final ArrayList captionStyles;
    /**
     * Compared with 1 and 2 in buildCue: mode 2 allows centre and end anchoring, and mode 1 shifts
     * the line of rows 7 and below by captionRowCount.
     */
    public byte mode;
    public byte captionRowCount;

    public Cea608CueBuilder(int captionMode, int initialRollupRow) {
        captionStyles = new ArrayList();
        rolledUpCaptions = new ArrayList();
        captionStringBuilder = new StringBuilder();
        mode = (byte) captionMode;
        captionStyles.clear();
        rolledUpCaptions.clear();
        captionStringBuilder.setLength(0);
        row = 15;
        indent = 0;
        tabOffset = 0;
        captionRowCount = (byte) initialRollupRow;
    }

    public final void append(char caption) {
        // Characters past the 32nd are dropped, not wrapped.
        if (captionStringBuilder.length() < 32) {
            captionStringBuilder.append(caption);
        }
    }

    public final void backspace() {
        StringBuilder toDelete = captionStringBuilder;
        int length = toDelete.length();
        if (length <= 0) {
            return;
        }
        toDelete.delete(length - 1, length);
        ArrayList spans = captionStyles;
        // Style entries sitting at the old end offset move back one so they stay at the new end,
        // e.g. text "ABC" with a style at 3 becomes "AB" with the style at 2. The walk goes from
        // newest to oldest and stops at the first entry elsewhere.
        for (int i = spans.size() - 1; i >= 0 && ((CueStyle) spans.get(i)).start == length; i--) {
            ((CueStyle) spans.get(i)).start--;
        }
    }

    public final CaptionCue buildCue(int positionAnchor) {
        final SpannableStringBuilder span = new SpannableStringBuilder();
        for (int i = 0; i < rolledUpCaptions.size(); i++) {
            span.append((CharSequence) rolledUpCaptions.get(i));
            span.append('\n');
        }
        span.append(buildStyledText());
        if (span.length() == 0) {
            // Reached only when there are no rolled-up rows and the current row is empty, because
            // each rolled-up row adds at least a newline.
            return null;
        }
        final int indentCorrection = tabOffset + indent;
        // The length includes rolled-up rows and newlines. Example: tabOffset 2, indent 4 and
        // length 10 give indentCorrection 6, endPadding 16 and centerOffset -10.
        final int endPadding = 32 - indentCorrection - span.length();
        final int centerOffset = indentCorrection - endPadding;
        // The anchor is chosen only when the caller passes Integer.MIN_VALUE. Mode 2 centres text
        // that is nearly centred or overflows, and end-anchors text sitting right of centre; every
        // other case starts at 0.
        if (positionAnchor == Integer.MIN_VALUE) {
            if (mode == 2 && (Math.abs(centerOffset) < 3 || endPadding < 0)) {
                positionAnchor = 1;
            } else if (mode != 2 || centerOffset <= 0) {
                positionAnchor = 0;
            } else {
                positionAnchor = 2;
            }
        }
        float position;
        switch (positionAnchor) {
            case 1:
                position = 0.5f;
                break;
            case 2:
                // Maps the text's right edge onto 10%–90% of the width; endPadding 16 gives 0.8 *
                // 0.5 + 0.1 = 0.5.
                position = 0.8f * ((32 - endPadding) / 32.0f) + 0.1f;
                break;
            default:
                // Maps the start column onto 10%–90%; indentCorrection 6 gives 0.8 * 0.1875 + 0.1
                // = 0.25.
                position = 0.8f * (indentCorrection / 32.0f) + 0.1f;
                break;
        }
        // The row test comes before the mode test. Row 15 gives -2. In mode 1, row 4 with
        // captionRowCount 3 gives 2; otherwise the row is used as is.
        final int line = 7 < row ? row - 17 : mode == 1 ? row - (captionRowCount - 1) : row;
        return new CaptionCue(span, Layout.Alignment.ALIGN_NORMAL, null, null, line, 1, Integer.MIN_VALUE, position,
                positionAnchor, Integer.MIN_VALUE, -3.4028235E38F, -3.4028235E38F, -3.4028235E38F, false, -16777216,
                Integer.MIN_VALUE, 0.0F, 0);
    }

    public final boolean isEmpty() {
        return captionStyles.isEmpty() && rolledUpCaptions.isEmpty() && captionStringBuilder.length() == 0;
    }

    /**
     * Each style entry covers the text from its start up to the next entry's start, or to the text
     * end. Underline, italic and colour runs open at the first non-empty segment that has the
     * attribute and close at the start of the first non-empty segment without it. All spans use
     * flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE).
     */
    public final SpannableString buildStyledText() {
        final SpannableStringBuilder builder = new SpannableStringBuilder(captionStringBuilder);
        final int count = builder.length();
        int styleStart = -1;
        int italicStart = -1;
        int currentColor = -1;
        int pendingStyleStart;
        int currentStyleItalic;
        int currentStyleBackgroundColor;
        int i;

        pendingStyleStart = 0;
        currentStyleItalic = 0;
        currentStyleBackgroundColor = -1;

        for (i = 0; i < captionStyles.size(); i++) {
            final CueStyle ruby = (CueStyle) captionStyles.get(i);

            final boolean backgroundFlag = ruby.underline;
            // Style 8 keeps the current italic state and color.
            if (ruby.style != 8) {
                // Style 7 turns italic on and keeps the colour; any other style except 8 turns
                // italic off and takes its colour from STYLE_COLORS.
                currentStyleItalic = ruby.style == 7 ? 1 : 0;
                if (ruby.style != 7) {
                    currentStyleBackgroundColor = CaptionDecoder.STYLE_COLORS[ruby.style];
                }
            }
            final int start = ruby.start;
            final int end = i + 1 < captionStyles.size() ? ((CueStyle) captionStyles.get(i + 1)).start : count;
            // Zero-length segments still change the italic and colour state but open or close no
            // span.
            if (start != end) {
                if (styleStart != -1 && !backgroundFlag) {
                    builder.setSpan(new UnderlineSpan(), styleStart, start, 33);
                    styleStart = -1;
                } else if (styleStart == -1 && backgroundFlag) {
                    styleStart = start;
                }
                if (italicStart != -1 && currentStyleItalic == 0) {
                    builder.setSpan(new StyleSpan(2), italicStart, start, 33);
                    italicStart = -1;
                } else if (italicStart == -1 && currentStyleItalic != 0) {
                    italicStart = start;
                }
                // -1 also marks "no colour yet", so the first change only records a start, and a
                // run whose value is -1 gets no ForegroundColorSpan.
                if (currentStyleBackgroundColor != currentColor) {
                    if (currentColor != -1) {
                        builder.setSpan(new ForegroundColorSpan(currentColor), pendingStyleStart, start, 33);
                    }
                    currentColor = currentStyleBackgroundColor;
                    pendingStyleStart = start;
                }
            }
        }
        // Runs still open at the end are closed at the text length, unless they would be empty.
        if (styleStart != -1 && styleStart != count) {
            builder.setSpan(new UnderlineSpan(), styleStart, count, 33);
        }
        if (italicStart != -1 && italicStart != count) {
            builder.setSpan(new StyleSpan(2), italicStart, count, 33);
        }
        if (pendingStyleStart != count && currentColor != -1) {
            builder.setSpan(new ForegroundColorSpan(currentColor), pendingStyleStart, count, 33);
        }
        return new SpannableString(builder);
    }
}
