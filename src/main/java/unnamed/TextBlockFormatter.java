/*
 * Reshapes multi-line strings. prependIndent maps each item of a MultiSourceIterable built over
 * the input through a TaskFunction holding four spaces, trimIndent removes a common leading
 * indent, and stripMarginPrefix removes everything up to a leading "|" on each line. The last two
 * follow one pattern: split into lines, drop the first and last line when blank, map the rest
 * through a StoreQueryAction, and join them with "\n" into a builder sized to the input length.
 * PageEventLoadStateUpdate.toString uses stripMarginPrefix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.sequences.SequencesKt;

public abstract class TextBlockFormatter extends AdapterConfig {
    public static String prependIndent(String $this$prependIndent) {
        // A limit of -1 makes joinToString keep every element with no truncation marker.
        return SequencesKt.joinToString(new MappedSequence(new MultiSourceIterable($this$prependIndent, (byte) 5), new TaskFunction("    ", (byte) 19)), "\n", "", "", -1, "...", null);
    }

    public static String trimIndent(String $this$trimIndent) {
        List lines = StringUtils2.splitLines($this$trimIndent);
        ArrayList nonBlankLines = new ArrayList();
        Iterator iterator = lines.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Blank lines are left out of the indent calculation so they cannot pull the common
            // indent down to zero.
            if (!StringUtils2.isBlank((String) element)) {
                nonBlankLines.add(element);
            }
        }

        ArrayList indents = new ArrayList(CollectionUtils2.sizeOrDefault(nonBlankLines, 10));
        int size = nonBlankLines.size();
        int position = 0;
        while (position < size) {
            String line = (String) nonBlankLines.get(position);
            position++;
            int length = line.length();
            int indent = 0;

            // Counts leading whitespace characters; a line with no other character gets its full
            // length.
            while (true) {
                if (indent >= length) {
                    indent = -1;
                    break;
                }

                if (!CoroutineUtils.isWhitespaceChar(line.charAt(indent))) {
                    break;
                }

                indent++;
            }

            if (indent == -1) {
                indent = line.length();
            }

            indents.add(Integer.valueOf(indent));
        }

        Integer smallestIndent = (Integer) CollectionFunctions.m0(indents);
        // The common indent is the value CollectionFunctions.m0 yields from the indents, or 0 when
        // it yields null, as when there is no non-blank line.
        int minCommonIndent = smallestIndent != null ? smallestIndent.intValue() : 0;

        int resultLength = $this$trimIndent.length();
        lines.size();
        StoreQueryAction lineMapper = new StoreQueryAction((byte) 23);
        int lastIndex = lines.size() - 1;
        ArrayList result = new ArrayList();
        int index = 0;
        Iterator lineIterator = lines.iterator();

        while (lineIterator.hasNext()) {
            Object item = lineIterator.next();
            int next = index + 1;
            if (index < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }

            String line = (String) item;
            String mappedLine = null;
            // Blank first and last lines are dropped, while blank lines in between are kept.
            // Example: with four lines where the first and third are blank, lastIndex is 3, so
            // index 0 is skipped and index 2 is kept and trimmed like the rest.
            if (index != 0 && index != lastIndex || !StringUtils2.isBlank(line)) {
                mappedLine = (String) lineMapper.apply(StringUtils2.dropFirstChars(minCommonIndent, line));
                // If the mapper returns null, the untrimmed line is kept.
                if (mappedLine == null) {
                    mappedLine = line;
                }
            }

            if (mappedLine != null) {
                result.add(mappedLine);
            }
            index = next;
        }

        StringBuilder builder = new StringBuilder(resultLength);
        CollectionFunctions.f0(result, builder, "\n", null, 124);
        return builder.toString();
    }

    public static String stripMarginPrefix(String $this$removePrefix) {
        String marginPrefix = "|";
        if (!StringUtils2.isBlank("|")) {
            List lines = StringUtils2.splitLines($this$removePrefix);
            int resultLength = $this$removePrefix.length();
            lines.size();
            StoreQueryAction lineMapper = new StoreQueryAction((byte) 23);
            int lastIndex = lines.size() - 1;
            ArrayList result = new ArrayList();
            int index = 0;

            for (Iterator iterator = lines.iterator(); iterator.hasNext(); ) {
                Object item = iterator.next();
                int next = index + 1;
                if (index < 0) {
                    AppUtils.throwIndexOverflow();
                    throw null;
                }

                String line = (String) item;
                // Same first and last blank-line rule as trimIndent.
                if (index != 0 && index != lastIndex || !StringUtils2.isBlank(line)) {
                    int length = line.length();
                    int firstNonWhitespace = 0;

                    while (true) {
                        if (firstNonWhitespace >= length) {
                            firstNonWhitespace = -1;
                            break;
                        }

                        if (!CoroutineUtils.isWhitespaceChar(line.charAt(firstNonWhitespace))) {
                            break;
                        }

                        firstNonWhitespace++;
                    }

                    String stripped;
                    // A line without "|" at its first non-whitespace character, or one made only
                    // of whitespace, is kept as it is.
                    if (firstNonWhitespace == -1 || !StringExtensions.startsWithAt(firstNonWhitespace, line, marginPrefix, false)) {
                        stripped = null;
                    } else {
                        // Example: for "   |  x" the first non-whitespace index is 3, so the text
                        // from index 4, "  x", is kept.
                        stripped = line.substring(marginPrefix.length() + firstNonWhitespace);
                    }

                    if (stripped != null) {
                        // A null from the mapper leaves the original line, margin included.
                        String mapped = (String) lineMapper.apply(stripped);
                        if (mapped != null) {
                            line = mapped;
                        }
                    }
                } else {
                    line = null;
                }

                if (line != null) {
                    result.add(line);
                }
                index = next;
            }

            StringBuilder builder = new StringBuilder(resultLength);
            CollectionFunctions.f0(result, builder, "\n", null, 124);
            return builder.toString();
        } else {
            CollectionFactory.throwIllegalArgumentMessage("marginPrefix must be non-blank string.");
            return null;
        }
    }
}
