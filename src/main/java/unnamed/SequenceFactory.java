package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

/** The next-match step of a regex's match sequence (Kotlin's MatchResult.next as a function). */
public final class SequenceFactory implements Function1<MatchResult, MatchResult> {
    public static final SequenceFactory INSTANCE = new SequenceFactory();

    @Override
    public MatchResult invoke(MatchResult value) {
        return value.next();
    }
}
