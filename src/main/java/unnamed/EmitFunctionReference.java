/*
 * Kotlin function reference to FlowCollector.emit that can be called as a three-argument function
 * taking collector, value and continuation. The shared EMIT_REFERENCE carries arity 3 and the JVM
 * signature of emit, and invoke casts its arguments and forwards them.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunctionReference extends FunctionReferenceImpl implements Function3 {
    public static final EmitFunctionReference EMIT_REFERENCE = new EmitFunctionReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunctionReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Returns whatever emit returns, which is the coroutine suspension marker when emit
        // suspends.
        return ((FlowCollector) p0).emit(p1, (Continuation) p2);
    }
}
