/*
 * Immutable five-field record whose toString labels its fields result, cancelHandler,
 * onCancellation, idempotentResume and cancelCause. Instances are built directly, through the
 * masked constructor, or copied by a() with a new handler or cause. equals and hashCode cover all
 * five fields, through jl3.c and a 31-multiplier fold.
 */
package unnamed;

import kotlinx.coroutines.CancelHandler;

public final class CompletedContinuation {

    public final Object a;
    public final CancelHandler b;
    public final TriFunction c;
    public final Object d;
    public final Throwable e;

    /**
     * Bit 2 of i replaces cancelHandler with null, bit 4 replaces onCancellation and bit 16
     * replaces th; d is always null and other bits are ignored. Example: i = 22 (2 + 4 + 16) keeps
     * only obj.
     */
    public CompletedContinuation(Object obj, CancelHandler cancelHandler, TriFunction onCancellation, Throwable th, int i) {
        this(obj, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : onCancellation,
                null, (i & 16) != 0 ? null : th);
    }

    /**
     * Copies source, keeping a, c and d. A set bit 2 keeps source.b instead of cancelHandler, and
     * a set bit 16 keeps source.e instead of th. Example: a(src, null, cause, 2) keeps src.b and
     * sets e to cause. Here and in the masked constructor, a set bit means the passed argument is
     * ignored.
     */
    public static CompletedContinuation a(CompletedContinuation source, CancelHandler cancelHandler, Throwable th, int i) {
        Object obj = source.a;
        CancelHandler handler = (i & 2) != 0 ? source.b : cancelHandler;
        TriFunction onCancellation = source.c;
        Object obj2 = source.d;
        Throwable cause = (i & 16) != 0 ? source.e : th;
        return new CompletedContinuation(obj, handler, onCancellation, obj2, cause);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedResult = (CompletedContinuation) obj;
        if (!jl3.c(this.a, completedResult.a) || !jl3.c(this.b, completedResult.b) || !jl3.c(this.c, completedResult.c) || !jl3.c(this.d, completedResult.d) || !jl3.c(this.e, completedResult.e)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.a;
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        CancelHandler cancelHandler = this.b;
        int iHashCode2 = (iHashCode + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        TriFunction onCancellation = this.c;
        int iHashCode3 = (iHashCode2 + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object obj2 = this.d;
        int iHashCode4 = (iHashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.e;
        return iHashCode4 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Object obj = this.a;
        CancelHandler cancelHandler = this.b;
        TriFunction onCancellation = this.c;
        Object obj2 = this.d;
        Throwable th = this.e;
        return "CompletedContinuation(result=" + obj + ", cancelHandler=" + cancelHandler + ", onCancellation=" + onCancellation + ", idempotentResume=" + obj2 + ", cancelCause=" + th + ")";
    }

    public CompletedContinuation(Object obj, CancelHandler cancelHandler, TriFunction onCancellation, Object obj2, Throwable th) {
        this.a = obj;
        this.b = cancelHandler;
        this.c = onCancellation;
        this.d = obj2;
        this.e = th;
    }
}
