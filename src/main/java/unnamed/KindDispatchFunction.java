/*
 * Adapts a fz2 to java.util.function.Function, calling its a method with the argument; the kind
 * only decides the cast applied to the source and to the result.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public final class KindDispatchFunction implements Function {
    public final byte kind;
    public final fz2 source;

    public KindDispatchFunction(final fz2 source, final byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(final Object o) {
        final byte kind = this.kind;
        final fz2 fn = this.source;
        // Kinds 0 to 2 need the source to be a JoinTransform; if a returns another type, the
        // result cast throws ClassCastException.
        switch (kind) {
            case 0:
                return (AtomicLong) ((JoinTransform) fn).a(o);
            case 1:
                return (FederationRecord) ((JoinTransform) fn).a(o);
            case 2:
                return (FederationRecord) ((JoinTransform) fn).a(o);
            default:
                return (FlowSource) fn.a(o);
        }
    }
}
