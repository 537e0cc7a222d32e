/*
 * A Kotlin function reference to Triple's three-argument constructor, exposed as a four-argument
 * function. It casts the first three arguments to a list, a draft poll and a compose draft state
 * and returns them as a new Triple. The fourth argument, a continuation, is cast but plays no part
 * in the result.
 */
package unnamed;

import kotlin.Triple;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class ReferenceCreator extends FunctionReferenceImpl implements Function4 {
    /**
     * Shared instance describing Triple's three-argument constructor.
     */
    public static final ReferenceCreator INSTANCE = new ReferenceCreator(4, Triple.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)V", 4);

    public ReferenceCreator(int i, Class cls, String str, String str2, int i2) {
        // The arity, owner class, name, JVM signature and flags are handed to
        // FunctionReferenceImpl, which uses them to describe the reference.
        super(i, cls, str, str2, i2);
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        DraftPoll draftPoll = (DraftPoll) obj2;
        ComposeDraftState draftState = (ComposeDraftState) obj3;
        Continuation resultSource = (Continuation) obj4;
        // The Triple is returned directly, not a suspension marker, so a caller resumes with it at
        // once.
        return new Triple(list, draftPoll, draftState);
    }
}
