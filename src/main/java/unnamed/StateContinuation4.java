/*
 * Suspended state of fetchAdminAccount on its view model: a saved Mutex, the resume flags and the
 * value delivered on resume.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation4 extends ContinuationImpl {
    public final AdminAccountViewModel viewModel;
    public Mutex record;
    public int labelFlags;
    public Object value;

    public StateContinuation4(AdminAccountViewModel adminAccountViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = adminAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks this call as a resume, so fetchAdminAccount continues from this frame
        // rather than starting a new one.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.viewModel.fetchAdminAccount(this);
    }
}
