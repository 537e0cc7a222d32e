/*
 * Suspend lambda that takes three values and a continuation and packs a FlowSource, a List and a
 * Set into a Triple. invoke makes a fresh instance, copies the three arguments into its fields and
 * runs that instance's body u at once. u passes the incoming result to CoroutineFunctions.x and
 * then builds the Triple from the stored fields. Every kind value goes through identical steps.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import kotlin.Triple;
import kotlin.coroutines.Continuation;
import java.util.List;
import java.util.Set;

public final class SuspendingCallable extends BaseSuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * source, list and set are assigned only on instances created by invoke; an instance built
     * directly keeps all three null.
     */
    public FlowSource source;
    public List list;
    public Set set;
    public final byte kind;

    public SuspendingCallable(int arity, Continuation continuation, byte kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    /**
     * Each call builds a new instance with the same kind and arity 4, stores the three arguments
     * on that copy, and runs it at once with KotlinUnit.a. This instance's own fields are left unchanged.
     */
    @Override
    public final Object invoke(Object source, Object list, Object set, Object completion) {
        // Kinds 0, 1 and 2 give a copy of the same kind, but any other value gives a copy of kind
        // 3; for example, kind 7 produces a copy of kind 3.
        switch (this.kind) {
            case 0:
                // Each cast throws ClassCastException when the argument has the wrong type, but
                // null passes every cast and is stored as is.
                Continuation continuation = (Continuation) completion;
                SuspendingCallable copy = new SuspendingCallable(4, continuation, (byte) 0);
                copy.source = (FlowSource) source;
                copy.list = (List) list;
                copy.set = (Set) set;
                // u has no suspension point of its own, so the Triple comes back directly unless
                // CoroutineFunctions.x throws.
                return copy.u(KotlinUnit.a);
            case 1:
                Continuation continuation2 = (Continuation) completion;
                SuspendingCallable copy2 = new SuspendingCallable(4, continuation2, (byte) 1);
                copy2.source = (FlowSource) source;
                copy2.list = (List) list;
                copy2.set = (Set) set;
                return copy2.u(KotlinUnit.a);
            case 2:
                Continuation continuation3 = (Continuation) completion;
                SuspendingCallable copy3 = new SuspendingCallable(4, continuation3, (byte) 2);
                copy3.source = (FlowSource) source;
                copy3.list = (List) list;
                copy3.set = (Set) set;
                return copy3.u(KotlinUnit.a);
            default:
                Continuation continuation4 = (Continuation) completion;
                SuspendingCallable copy4 = new SuspendingCallable(4, continuation4, (byte) 3);
                copy4.source = (FlowSource) source;
                copy4.list = (List) list;
                copy4.set = (Set) set;
                return copy4.u(KotlinUnit.a);
        }
    }

    /**
     * Builds f88 from the stored source, list and set after passing result to CoroutineFunctions.x. On an
     * instance never filled by l, these fields are null.
     */
    @Override
    public final Object u(Object result) {
        // All three fields are read before CoroutineFunctions.x is called, and the Triple keeps
        // them in source, list, set order.
        switch (this.kind) {
            case 0:
                FlowSource flowSource = this.source;
                List list = this.list;
                Set set = this.set;
                CoroutineFunctions.x(result);
                return new Triple(flowSource, list, set);
            case 1:
                FlowSource flowSource2 = this.source;
                List list2 = this.list;
                Set set2 = this.set;
                CoroutineFunctions.x(result);
                return new Triple(flowSource2, list2, set2);
            case 2:
                FlowSource flowSource3 = this.source;
                List list3 = this.list;
                Set set3 = this.set;
                CoroutineFunctions.x(result);
                return new Triple(flowSource3, list3, set3);
            default:
                FlowSource flowSource4 = this.source;
                List list4 = this.list;
                Set set4 = this.set;
                CoroutineFunctions.x(result);
                return new Triple(flowSource4, list4, set4);
        }
    }
}
