package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Kotlin's throwOnFailure, CoroutineContext element defaults, and the flowOn and buffer operators. */
public final class CoroutineFunctions {
    private CoroutineFunctions() {
    }

    /** Result.throwOnFailure on the raw result a suspend call resumes with. */
    public static void x(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** flowOn. */
    public static Flow g(Flow flow, CoroutineContext context) {
        return FlowKt.flowOn(flow, context);
    }

    /** buffer(capacity). */
    public static Flow e(Flow flow, int capacity) {
        return FlowKt.buffer(flow, capacity, BufferOverflow.SUSPEND);
    }

    /** CoroutineContext.Element's plus. */
    public static CoroutineContext s(CoroutineContext.Element element, CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(element, context);
    }

    /** CoroutineContext.Element's get. */
    public static CoroutineContext.Element h(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    /** CoroutineContext.Element's minusKey. */
    public static CoroutineContext r(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    /** TypeIntrinsics.beforeCheckcastToFunctionOfArity: obj must be a function of that arity. */
    public static Object c(int arity, Object obj) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(obj, arity);
    }
}
