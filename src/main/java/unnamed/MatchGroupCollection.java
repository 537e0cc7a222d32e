/*
 * Presents the capture groups of a java.util.regex Matcher as a list of Kotlin MatchGroup values,
 * with index 0 holding the whole match. size is groupCount() + 1, so the list is never empty, and
 * groups that took no part in the match come back as null. Iteration maps each index through
 * MatchGroupGetter.
 */
package unnamed;

import kotlin.text.MatchGroup;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchGroupCollection extends AbstractMatchList {
    public final MatchResultImpl matcher;

    public MatchGroupCollection(MatchResultImpl matcherImpl) {
        this.matcher = matcherImpl;
    }

    @Override
    public final int size() {
        return this.matcher.matcher.groupCount() + 1;
    }

    public final MatchGroup getGroup(int index) {
        Matcher matcher = this.matcher.matcher;
        IntRange rangeOf = AvatarLoader.rangeOf(matcher.start(index), matcher.end(index));
        // Matcher.start returns -1 for a group that did not take part, which gives a negative
        // range start and a null result.
        if (rangeOf.first < 0) {
            return null;
        }
        String group = matcher.group(index);
        Objects.requireNonNull(group);
        return new MatchGroup(group, rangeOf);
    }

    @Override
    public final boolean contains(Object element) {
        // Objects that are not a MatchGroup are rejected early; null is passed on to the base
        // check.
        if (element == null ? false : !(element instanceof MatchGroup)) {
            return false;
        }
        return super.contains((MatchGroup) element);
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final Iterator iterator() {
        IntRange indices = AppUtils.indicesOf(this);
        final MultiSourceIterable sourceIterable = new MultiSourceIterable(indices, (byte) 0);
        MatchGroupGetter action = new MatchGroupGetter(this);
        MappedSequence mappedSequence = new MappedSequence(sourceIterable, action);
        return new MappedIterator(mappedSequence);
    }
}
