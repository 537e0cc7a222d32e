package unnamed;

import kotlin.jvm.functions.Function4;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class ReferenceCreator extends FunctionBase implements Function4 {
    /**
     * Shared instance describing ValueTriple's three-argument constructor.
     */
    public static final ReferenceCreator INSTANCE = new ReferenceCreator(4, ValueTriple.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)V", 4);

    public ReferenceCreator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // unnamed.ApiInvoker
    public final Object create(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        DraftPoll draftPoll = (DraftPoll) obj2;
        ComposeDraftState draftState = (ComposeDraftState) obj3;
        Continuation resultSource = (Continuation) obj4;
        return new ValueTriple(list, draftPoll, draftState);
    }
}
