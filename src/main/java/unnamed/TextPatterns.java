/*
 * Regular expressions for mentions, hashtags and account handles, plus a count-based test of
 * whether a markup tag is still open.
 */
package unnamed;

import kotlin.text.Regex;

public abstract class TextPatterns {

    public static final Regex MENTION_PATTERN = new Regex(
            "(?m)(^|[\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]|>|[(])@([^\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}<]+)"
    );

    public static final Regex ACCOUNT_PATTERN = new Regex(
            "^([A-Za-z0-9\\-._]*[A-Za-z0-9_])"
            + "(@([\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}.-]+"
                    + "[\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}]"
                    + "|[0-9.]+"
                    + "|\\[[0-9a-f:]+]))?"
            + "([.,:;?!)']*)$"
    );

    public static final Regex HASHTAG_PATTERN = new Regex(
            "(?m)(^|[\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]|>|[(])#([^\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}<]+)"
    );

    /**
     * Counts openings "<tag" and closings "</tag>" before end; more openings than closings means
     * the tag is open. Example: "<b>x</b><b>y" with end 12 gives 2 against 1, so true.
     */
    public static boolean isTagOpen(String tag, int end, String input) {
        String prefix = input.substring(0, end);
        return countOccurrences(prefix, "<".concat(tag))
                > countOccurrences(prefix, "</" + tag + ">");
    }

    public static int countOccurrences(String str, String needle) {
        // Counts without overlap, because each search resumes after the previous match; "aaaa"
        // holds "aa" 2 times.
        int index = StringUtils2.indexOf(str, needle, 0, false, 6);
        int count = 0;
        for (; index >= 0; index = StringUtils2.indexOf(str, needle, needle.length() + index, false, 4)) {
            count++;
        }
        return count;
    }
}
