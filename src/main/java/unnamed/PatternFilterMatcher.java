package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The word filter's test for a /pattern/flags filter (the lambda that BranchRunner's kind 12 stands
 * in for): whether the pattern matches the text.
 */
public final class PatternFilterMatcher implements fz2 {
    public final Pattern pattern;
    public final String flags;

    public PatternFilterMatcher(Pattern pattern, String flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    @Override
    public final Object a(Object arg) {
        String input = (String) arg;
        Matcher matcher = pattern.matcher(input);
        // the sticky flag 'y' anchors the match at the start
        return StringHelpers.contains(flags, 'y') ? matcher.lookingAt() : matcher.find();
    }
}
