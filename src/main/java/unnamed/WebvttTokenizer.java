/*
 * Splits style text held in a ParsableByteArray into tokens. readToken skips whitespace and block
 * comments, then returns either a run of identifier characters or one other character, advancing
 * the array past what it returns. The two patterns match a voice selector and a size given in px,
 * em or % units.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import java.util.regex.Pattern;

public final class WebvttTokenizer {
    public final StringBuilder scratch = new StringBuilder();
    public final ParsableByteArray parsable = new ParsableByteArray();
    /**
     * Group 1 is the quoted name; for example, [voice="narrator"] gives narrator.
     */
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Group 1 is the number and group 2 the unit. 1.5em and .5% match, while 5. and 10pt do not.
     */
    public static final Pattern SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public static String readIdentifier(ParsableByteArray parsableByteArray, StringBuilder sb) {
        sb.setLength(0);
        int position = parsableByteArray.getPosition();
        int limit = parsableByteArray.limit();
        boolean done = false;
        while (position < limit && !done) {
            char c = (char) parsableByteArray.getData()[position];
            // Letters, digits, #, -, . and _ are accepted. Bytes above 127 turn into chars outside
            // these ranges and stop the scan.
            if ((c < 'A' || c > 'Z') && ((c < 'a' || c > 'z') && !((c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_'))) {
                done = true;
            } else {
                position++;
                sb.append(c);
            }
        }
        // The array position moves only here, by the number of characters accepted.
        parsableByteArray.skipBytes(position - parsableByteArray.getPosition());
        return sb.toString();
    }

    public static void skipWhitespaceAndComments(ParsableByteArray parsableByteArray) {
        boolean skipping = true;
        while (parsableByteArray.bytesLeft() > 0 && skipping) {
            int position = parsableByteArray.getPosition();
            byte[] data = parsableByteArray.getData();
            byte current = data[position];
            char c = (char) current;
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                parsableByteArray.skipBytes(1);
                continue;
            }
            int limit = parsableByteArray.limit();
            // end <= limit guarantees the byte after a slash exists before it is read.
            int end = position + 2;
            // a block comment "/* ... */" is skipped up to its end, or to the limit if unterminated
            if (end <= limit && current == '/' && data[position + 1] == '*') {
                while (true) {
                    int next = end + 1;
                    if (next >= limit) {
                        break;
                    }
                    if (((char) data[end]) == '*' && ((char) data[next]) == '/') {
                        end += 2;
                        limit = end;
                        continue;
                    }
                    end = next;
                }
                parsableByteArray.skipBytes(limit - parsableByteArray.getPosition());
                continue;
            }
            skipping = false;
        }
    }

    public static String readToken(ParsableByteArray parsableByteArray, StringBuilder sb) {
        skipWhitespaceAndComments(parsableByteArray);
        if (parsableByteArray.bytesLeft() == 0) {
            return null;
        }
        // An empty result means the next byte is not an identifier character, so it is returned
        // alone. For example, "color: red" yields color, then :, then red.
        String identifier = readIdentifier(parsableByteArray, sb);
        if (!identifier.isEmpty()) {
            return identifier;
        }
        return "" + ((char) parsableByteArray.readUnsignedByte());
    }
}
