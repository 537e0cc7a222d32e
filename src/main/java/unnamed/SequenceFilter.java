package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 3: a chat entry's message, null for a gap (ChatTimeline takes the first message of its entries). */
public final class SequenceFilter implements Function1 {
    public final byte kind;

    public SequenceFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object entry) {
        return ((ChatEntry) entry).getMessage();
    }
}
