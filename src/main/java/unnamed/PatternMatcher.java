/*
 * Bundles a compiled regular expression with a link type, a separator character, a depth limit and
 * a formatter.
 */
package unnamed;

import java.util.regex.Pattern;

public final class PatternMatcher {
    public final Function1 formatter;
    public final LinkType source;
    public final char separator;
    public final Pattern pattern;
    public final byte maxDepth;


    public PatternMatcher(LinkType source, final char separator, String pattern, final int maxDepth, final Function1 formatter) {
       // Flags 66 combine CASE_INSENSITIVE (2) and UNICODE_CASE (64), so matching ignores case for
       // non-ASCII letters as well.
       final Pattern compile = Pattern.compile(pattern, 66);
       compile.getClass();
       this.source = source;
       this.separator = separator;
       this.pattern = compile;
       // The narrowing cast wraps values above 127; for example, 200 is stored as -56.
       this.maxDepth = (byte)maxDepth;
       this.formatter = formatter;
    }
}
