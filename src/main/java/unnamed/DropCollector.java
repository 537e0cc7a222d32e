/*
 * Drops the first count values of a flow and passes every later one downstream; the tally of
 * skipped values lives in a shared IntRef rather than a field of its own.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

/** kotlinx.coroutines' drop(count) collector: values pass on once count of them have been skipped. */
public final class DropCollector implements EmitCollector {
    public final Ref.IntRef skipped;
    public final int count;
    public final EmitCollector downstream;

    public DropCollector(Ref.IntRef skipped, int count, EmitCollector downstream) {
        this.skipped = skipped;
        this.count = count;
        this.downstream = downstream;
    }

    @Override
    public Object i(Object value, Continuation continuation) {
        // With count 2, the first two values only raise the tally to 2, and the third goes on.
        if (skipped.element >= count) {
            return downstream.i(value, continuation);
        }
        skipped.element++;
        return KotlinUnit.a;
    }
}
