package unnamed;

import java.util.regex.Matcher;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/** Kotlin's Regex matching as the code here calls it. */
public final class RegexFinder {
    private RegexFinder() {
    }

    /** The first match of the matcher's pattern in input from the index on, or null (Regex.find). */
    public static MatchResult l(Matcher matcher, int from, CharSequence input) {
        return new Regex(matcher.pattern()).find(input, from);
    }
}
