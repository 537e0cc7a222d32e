/*
 * Reads the column layout of a subtitle "Format:" line. It keeps the positions of the layer,
 * start, end, style and text columns plus the total column count. Names are matched after trimming
 * and lowercasing, so column order and spacing may vary. When a name appears twice, the later
 * position wins.
 */
package unnamed;

import android.text.TextUtils;

public final class SsaEventFormat {

    /**
     * Column positions are zero-based. Layer and style are -1 when the line lacks them.
     */
    public final int layerIndex;

    public final int startIndex;
    public final int endIndex;
    public final int styleIndex;
    public final int textIndex;
    public final int formatCount;

    public SsaEventFormat(int layerIndex, int startIndex, int endIndex, int styleIndex, int textIndex, int formatCount) {
        this.layerIndex = layerIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.formatCount = formatCount;
    }

    // Returns null when the start, end or text column is missing.
    public static SsaEventFormat parse(String line) {
        Preconditions.checkArgument(line.startsWith("Format:"));
        // substring(7) drops the seven characters of "Format:". For "Format: Layer, Start, End,
        // Style, Name, Text" this gives layer 0, start 1, end 2, style 3, text 5 and formatCount
        // 6. Name matches no case and is skipped.
        String[] keys = TextUtils.split(line.substring(7), ",");
        int layerIndex = -1;
        int startIndex = -1;
        int endIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;
        for (int i = 0; i < keys.length; i++) {
            String key = Logger2.toLowerInvariant(keys[i].trim());
            switch (key) {
                case "end":
                    endIndex = i;
                    break;
                case "text":
                    textIndex = i;
                    break;
                case "layer":
                    layerIndex = i;
                    break;
                case "start":
                    startIndex = i;
                    break;
                case "style":
                    styleIndex = i;
                    break;
            }
        }
        if (startIndex != -1 && endIndex != -1 && textIndex != -1) {
            return new SsaEventFormat(layerIndex, startIndex, endIndex, styleIndex, textIndex, keys.length);
        }
        return null;
    }
}
