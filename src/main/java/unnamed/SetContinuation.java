package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class SetContinuation extends ContinuationImpl {
    public final NotificationsViewModel host;
    public Object value;
    public int state;
    public ReadyState client;
    public Set tags;

    public SetContinuation(NotificationsViewModel viewModel, Continuation completion) {
        super(completion);
        this.host = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Setting the sign bit marks this call as a resume, so loadCounts continues from its saved
        // state instead of starting over.
        this.state |= 0x80000000;
        return this.host.loadCounts(null, false, this);
    }
}
