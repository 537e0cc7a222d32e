package unnamed;

import kotlin.text.MatchResult;

/** A regex match's values; kind 24: its groups' values, the whole match first. */
public final class ForwardFallback implements Function1 {
    public final byte kind;

    public ForwardFallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object match) {
        return ((MatchResult) match).getGroupValues();
    }
}
