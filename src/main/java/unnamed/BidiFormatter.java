/*
 * Wraps text in Unicode direction marks so it shows correctly inside surrounding text whose
 * direction is fixed by the instance's isRtl. unicodeWrap estimates the text's overall direction
 * with the SharedOptions heuristics. When that direction differs from the context, it embeds the
 * text between RLE or LRE and PDF. It also adds LRM or RLM before or after the text when the
 * text's start or end direction differs from the context; that direction comes from the heuristics
 * or from getEntryDirection and getExitDirection. Those two scan a BidiTextState cursor forwards
 * or backwards while tracking embedding depth. The shared LTR and RTL instances are built once,
 * and getDefaultInstance picks one by the default locale.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.Locale;

public final class BidiFormatter {

    /**
     * Direction of the context the wrapped text will sit in; true makes unicodeWrap add RLM marks,
     * false LRM marks.
     */
    public final boolean isRtl;

    static {
        TextDirectionHeuristic textDirectionHeuristic = SharedOptions.globalNonStrict;
        // LRM and RLM are the zero-width Unicode left-to-right and right-to-left marks, each with
        // a strong direction.
        LRM = Character.toString('\u200e');
        RLM = Character.toString('\u200f');
        LTR = new BidiFormatter(false);
        RTL = new BidiFormatter(true);
    }

    public BidiFormatter(boolean z) {
        TextDirectionHeuristic textDirectionHeuristic = SharedOptions.nullNonStrict;
        this.isRtl = z;
    }

    // Direction of the first strong character outside of any embedding: -1 for LTR, 1 for RTL, 0 if unknown
    public static int getEntryDirection(CharSequence str) {
        BidiTextState bidiTextState = new BidiTextState(str);
        bidiTextState.position = 0;
        // Stays 0 while content is found only at depth 0; the first character inside an embedding
        // that is not a mark or boundary neutral stores the depth here and ends the forward scan.
        int firstNonEmptyLevel = 0;
        // Direction of the most recent embedding or override start; a PDF clears it to 0.
        int lastEmbeddingDir = 0;
        int depth = 0;
        while (bidiTextState.position < bidiTextState.length && firstNonEmptyLevel == 0) {
            CharSequence text = bidiTextState.text;
            // Surrogate pairs are read as one code point, so position moves by two chars; chars
            // below U+0700 are looked up in DIRECTIONALITY_TABLE instead of calling
            // Character.getDirectionality.
            boolean isHighSurrogateChar = Character.isHighSurrogate(bidiTextState.currentChar = text.charAt(bidiTextState.position));
            byte directionality;
            if (isHighSurrogateChar) {
                int codePoint = Character.codePointAt(text, bidiTextState.position);
                bidiTextState.position += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                bidiTextState.position++;
                char currentChar = bidiTextState.currentChar;
                directionality = currentChar < '\u0700' ?
                        BidiTextState.DIRECTIONALITY_TABLE[currentChar] :
                        Character.getDirectionality(currentChar);
            }
            // Cases are Character.DIRECTIONALITY_* values: 0 L, 1 R, 2 AL, 9 boundary neutral, 14
            // and 15 LRE and LRO, 16 and 17 RLE and RLO, 18 PDF.
            switch (directionality) {
                case 0:
                    if (depth == 0) {
                        return -1;
                    }
                    break;
                case 1:
                case 2:
                    if (depth == 0) {
                        return 1;
                    }
                    break;
                case 9:
                    // Boundary neutrals are skipped and do not end the scan.
                    continue;
                case 14:
                case 15:
                    depth++;
                    lastEmbeddingDir = -1;
                    continue;
                case 16:
                case 17:
                    depth++;
                    lastEmbeddingDir = 1;
                    continue;
                case 18:
                    depth--;
                    lastEmbeddingDir = 0;
                    continue;
                default:
                    break;
            }
            // Reached by strong characters inside an embedding and by every other class; at depth
            // 0 this keeps the value 0, so a leading space or digit does not stop the scan.
            firstNonEmptyLevel = depth;
        }
        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        // Content that directly follows an embedding start takes that embedding's direction.
        if (lastEmbeddingDir != 0) {
            return lastEmbeddingDir;
        }
        // Walk back to find the embedding that opened the first non-empty level
        while (bidiTextState.position > 0) {
            // For RLE, LRE, PDF, 'x' the forward scan stops at 'x' with depth 1 and
            // lastEmbeddingDir 0; walking back, PDF raises depth to 2, LRE lowers it to 1, and RLE
            // matches level 1, so 1 is returned.
            switch (bidiTextState.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyLevel == depth) {
                        return -1;
                    }
                    depth--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyLevel == depth) {
                        return 1;
                    }
                    depth--;
                    break;
                case 18:
                    // Seen backwards, a PDF reopens an embedding level, so depth rises.
                    depth++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    // Direction of the last strong character outside of any embedding: -1 for LTR, 1 for RTL, 0 if unknown
    public static int getExitDirection(CharSequence charSequence) {
        BidiTextState bidiTextState = new BidiTextState(charSequence);
        // The scan starts past the last char and moves backwards.
        bidiTextState.position = bidiTextState.length;
        // Embedding depth counted from the end: PDFs raise it and embedding starts lower it.
        int i = 0;
        // Depth of the last content character, the first one met scanning back, that is not a
        // boundary neutral; it stays 0 while content is only at depth 0.
        int lastNonEmptyLevel = 0;
        while (bidiTextState.position > 0) {
            switch (bidiTextState.previousDirectionality()) {
                case 0:
                    if (i == 0) {
                        return -1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = i;
                    }
                    break;
                case 1:
                case 2:
                    if (i == 0) {
                        return 1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = i;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    // The embedding that encloses the last content decides; for 'a', RLE, 'b', PDF
                    // the scan sees PDF (i=1), then 'b' (level 1), then RLE at level 1, and
                    // returns 1.
                    if (lastNonEmptyLevel == i) {
                        return -1;
                    }
                    i--;
                    break;
                case 16:
                case 17:
                    if (lastNonEmptyLevel == i) {
                        return 1;
                    }
                    i--;
                    break;
                case 18:
                    i++;
                    break;
                default:
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = i;
                    }
                    break;
            }
        }
        // Reached for empty text or when neither a strong character nor an enclosing embedding
        // decides.
        return 0;
    }

    public static BidiFormatter getDefaultInstance() {
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            return RTL;
        }
        return LTR;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        TextDirectionHeuristic textDirectionHeuristic = SharedOptions.globalNonStrict;
        if (charSequence == null) {
            return null;
        }
        boolean z = true;
        // Overall direction by the globalNonStrict heuristic; when it differs from this.isRtl, the
        // text gets an embedding.
        boolean isRtl = textDirectionHeuristic.isRtl(charSequence.length(), charSequence);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // nullStrict is used for text judged RTL overall and nullNonStrict otherwise; the result
        // decides the leading mark.
        boolean startIsRtl = (isRtl ? SharedOptions.nullStrict : SharedOptions.nullNonStrict).isRtl(charSequence.length(), charSequence);
        String str = "";

        // A mark is added only when the text's start opposes the context: LRM in an LTR context if
        // the text starts RTL, RLM in an RTL context if it starts LTR; otherwise an empty string
        // is appended.
        spannableStringBuilder.append(!this.isRtl && (startIsRtl || getEntryDirection(charSequence) == 1) ? LRM
                : this.isRtl && (!startIsRtl || getEntryDirection(charSequence) == -1) ? RLM : "");
        if (isRtl != this.isRtl) {
            // Embed the text with RLE or LRE and close it with PDF
            spannableStringBuilder.append(isRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }

        // Same heuristic choice as for startIsRtl; z decides the trailing mark.
        if (!(isRtl ? SharedOptions.nullStrict : SharedOptions.nullNonStrict).isRtl(charSequence.length(), charSequence)) {
            z = false;
        }

        // The trailing mark mirrors the leading one but checks getExitDirection, the direction at
        // the end of the text.
        if (!this.isRtl && (z || getExitDirection(charSequence) == 1)) {
            str = LRM;
        } else if (this.isRtl && (!z || getExitDirection(charSequence) == -1)) {
            str = RLM;
        }
        spannableStringBuilder.append(str);
        return spannableStringBuilder;
    }

    public final String unicodeWrapString(String str) {
        TextDirectionHeuristic textDirectionHeuristic = SharedOptions.nullNonStrict;
        // A null input returns null without building anything.
        if (str == null) {
            return null;
        }
        return unicodeWrap(str).toString();
    }

    /**
     * Both shared instances are assigned in the static initializer.
     */
    public static final BidiFormatter LTR;
    public static final String LRM;
    public static final String RLM;
    public static final BidiFormatter RTL;
}
