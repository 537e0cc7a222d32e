package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The patterns a filter keyword is matched by. */
public final class KeywordPatterns {
    /**
     * Matches a term made only of word characters (letters, marks, digits, connector punctuation,
     * the joiners and the enclosed letter ranges), the characters a whole-word boundary excludes.
     */
    public static final Matcher WHOLE_WORD_MATCHER = Pattern.compile("[\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}]+").matcher("");

    private KeywordPatterns() {
    }
}
