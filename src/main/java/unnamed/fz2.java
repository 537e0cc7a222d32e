package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1, its invoke under the name a (raw, as Kotlin's function references implement it). */
public interface fz2 extends Function1 {
    Object a(Object p1);

    @Override
    default Object invoke(Object p1) {
        return a(p1);
    }
}
