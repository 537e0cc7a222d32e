/*
 * Holds the locals of SendStatusBroadcastReceiver.handleIntent across suspensions, saving context,
 * intent, label and resultIntent here. invokeSuspend records the result, sets the sign bit of
 * state to flag a resumption, and calls handleIntent again with null arguments so it continues
 * from the saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import android.content.Context;
import android.content.Intent;

import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver;

public final class SendStatusContinuation extends ContinuationImpl {

    public Context context;
    public Intent intent;
    public String label;
    public Intent resultIntent;
    public Object input;
    public int state;
    public final SendStatusBroadcastReceiver receiver;

    public SendStatusContinuation(final SendStatusBroadcastReceiver receiver, final Continuation continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(final Object p0) {
        this.input = p0;
        this.state |= Integer.MIN_VALUE;
        final ReceiverCompanion companion = SendStatusBroadcastReceiver.Companion;
        return this.receiver.handleIntent(null, null, null, null, this);
    }
}
