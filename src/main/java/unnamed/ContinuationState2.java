package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class ContinuationState2 extends ContinuationImpl {
    public long J$0;
    public long J$1;
    public int I$0;
    public int I$1;
    public List L$0;
    public Object result;
    public int label;
    public final ChatRepository this$0;

    public ContinuationState2(ChatRepository aChatRepository, Continuation aFrame) {
        super(aFrame);
        this$0 = aChatRepository;
    }

    @Override
    public final Object invokeSuspend(Object anObject) {
        result = anObject;
        // Setting the sign bit of label marks this object as a frame being resumed, so fetchChats
        // continues from the saved label rather than starting afresh.
        label |= 0x80000000;
        return this$0.fetchChats(0, 0L, this);
    }
}
