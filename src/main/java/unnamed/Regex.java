/*
 * Wraps a compiled java.util.regex.Pattern and offers Kotlin-style find, match-at-index,
 * whole-input match, replace and split on it. The constructors turn RegexOption values into
 * Pattern flags, and the static helpers run on a kotlin.text.Regex passed in. Results come back as
 * Kotlin MatchResult values, built through CommonUtils2.findMatch or by wrapping the pattern in a
 * kotlin.text.Regex.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.RegexOption;

public final class Regex implements Serializable {
    public final Pattern nativePattern;

    public Regex(String pattern) {
        Pattern patternCompile = Pattern.compile(pattern);
        patternCompile.getClass();
        this.nativePattern = patternCompile;
    }

    public Regex(String pattern, RegexOption option) {
        int value = option.getValue();
        // Flag 2 is Pattern.CASE_INSENSITIVE. Adding 64, UNICODE_CASE, extends case folding to
        // non-ASCII letters, so IGNORE_CASE yields flags 66.
        if((value & 2) != 0) {
            value |= 64;
        }
        Pattern patternCompile = Pattern.compile(pattern, value);
        patternCompile.getClass();
        this.nativePattern = patternCompile;
    }

    public Regex(String pattern, Set options) {
        Iterator it = options.iterator();
        int flags = 0;
        while(it.hasNext()) {
            // All option values are ORed together; an empty set gives flags 0.
            flags |= ((RegexOption) it.next()).getValue();
        }
        if((flags & 2) != 0) {
            flags |= 64;
        }
        Pattern patternCompile = Pattern.compile(pattern, flags);
        patternCompile.getClass();
        this.nativePattern = patternCompile;
    }

    // The static helpers take Kotlin's Regex, which their callers' patterns are.
    public static final MatchResult findFirst(kotlin.text.Regex regex, CharSequence input) {
        regex.getClass();
        input.getClass();
        Pattern pattern = regex.toPattern();
        Matcher matcher = pattern.matcher(input);
        matcher.getClass();
        // Searches from index 0 of the input.
        return CommonUtils2.findMatch(matcher, 0, input);
    }

    public static final Sequence findSequence(kotlin.text.Regex regex, CharSequence input) {
        regex.getClass();
        input.getClass();
        if(input.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + input.length());
        }
        // Kotlin's generateSequence stands for the DeferredAction4 (kind 17) and ProviderIterable copies.
        kotlin.jvm.functions.Function0<MatchResult> deferredAction4 = () -> findFirst(regex, input);
        SequenceFactory sequenceFactory = SequenceFactory.INSTANCE;
        // Each later element comes from SequenceFactory applied to the previous one, and the
        // sequence ends when a step returns null.
        return SequencesKt.<MatchResult>generateSequence(deferredAction4, sequenceFactory);
    }

    public final boolean containsMatchIn(CharSequence this_containsMatchIn) {
        this_containsMatchIn.getClass();
        return this.nativePattern.matcher(this_containsMatchIn).find();
    }

    public final MatchResult matchAt(int index, CharSequence input) {
        input.getClass();
        Matcher matcher = this.nativePattern.matcher(input);
        // Transparent, non-anchoring bounds let lookbehind and word boundaries see text before
        // index, and keep ^ from matching at index itself.
        matcher.useAnchoringBounds(false);
        matcher.useTransparentBounds(true);
        matcher.region(index, input.length());
        // lookingAt requires the match to start exactly at index: pattern "b" on "ab" matches at 1
        // but gives null at 0. The Kotlin matchAt call then builds the result.
        if(matcher.lookingAt()) {
            return new kotlin.text.Regex(this.nativePattern).matchAt(input, index);
        }
        return null;
    }

    public final MatchResult matchEntire(String str) {
        str.getClass();
        Pattern this_matchEntire = this.nativePattern;
        Matcher matcher = this_matchEntire.matcher(str);
        matcher.getClass();
        // Null unless the pattern covers the whole string.
        return !matcher.matches() ? null : new kotlin.text.Regex(this_matchEntire).matchEntire(str);
    }

    public final boolean matches2(CharSequence input) {
        input.getClass();
        Pattern pattern = this.nativePattern;
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Copies the text between matches and replaces each match with transform's result. With
     * pattern "\\d", input "a1b2" and a transform returning "#", the result is "a#b#".
     */
    public final String replaceWith(CharSequence input, Function1 transform) {
        input.getClass();
        Pattern this_replaceWith = this.nativePattern;
        Matcher matcher = this_replaceWith.matcher(input);
        matcher.getClass();
        int start = 0;
        MatchResult matchResultImplFindMatch = CommonUtils2.findMatch(matcher, 0, input);
        if(matchResultImplFindMatch == null) {
            return input.toString();
        }
        int length = input.length();
        StringBuilder sb = new StringBuilder(length);
        do {
            IntRange range = matchResultImplFindMatch.getRange();
            sb.append(input, start, range.getFirst());
            sb.append((CharSequence) transform.invoke(matchResultImplFindMatch));
            start = matchResultImplFindMatch.getRange().getLast() + 1;
            matchResultImplFindMatch = matchResultImplFindMatch.next();
            // Stops once the copy position reaches the end of the input; any text after the last
            // match is appended below.
            if(start >= length) {
                break;
            }
        }
        while(matchResultImplFindMatch != null);
        if(start < length) {
            sb.append(input, start, length);
        }
        String string = sb.toString();
        return string;
    }

    public final String replaceAllWith(CharSequence input, String replacement) {
        input.getClass();
        // Uses Java replacement syntax, so $ and \ in replacement are special.
        String pattern = this.nativePattern.matcher(input).replaceAll(replacement);
        pattern.getClass();
        return pattern;
    }

    /**
     * Splits around matches into at most limit parts, and a limit of 0 sets no cap. With "," on
     * "a,b,c", limit 2 gives ["a", "b,c"] and limit 0 gives ["a", "b", "c"].
     */
    public final List splitLimit(int limit, String input) {
        input.getClass();
        StringUtils2.checkLimit(limit);
        Pattern this_splitLimit = this.nativePattern;
        Matcher matcher = this_splitLimit.matcher(input);
        if(limit == 1 || !matcher.find()) {
            return AppUtils.singletonList(input.toString());
        }
        int iRequireNonNegative = 10;
        // Initial capacity is limit itself for 1 through 10, otherwise 10.
        if(limit > 0 && limit <= 10) {
            iRequireNonNegative = limit;
        }
        ArrayList arrayList = new ArrayList(iRequireNonNegative);
        // max is one less than limit because the final part is added after the loop. Limit 0 makes
        // max -1, so this check never ends the loop.
        int max = limit - 1;
        int end = 0;
        do {
            arrayList.add(input.subSequence(end, matcher.start()).toString());
            end = matcher.end();
            if(max >= 0 && arrayList.size() == max) {
                break;
            }
        }
        while(matcher.find());
        arrayList.add(input.subSequence(end, input.length()).toString());
        return arrayList;
    }

    @Override
    public final String toString() {
        // Returns the pattern's source text.
        String string = this.nativePattern.toString();
        string.getClass();
        return string;
    }
}
