package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class SetContinuation extends ContinuationImpl {
    public final NotificationsViewModel host;
    public Object value;
    public int state;
    public ReadyState client;
    public Set tags;

    public SetContinuation(NotificationsViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.host = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Setting the sign bit marks this call as a resume, so refreshNotifications continues from
        // its saved state instead of starting over.
        this.state |= 0x80000000;
        return this.host.refreshNotifications(null, false, this);
    }
}
