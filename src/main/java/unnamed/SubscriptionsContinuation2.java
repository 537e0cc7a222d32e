/*
 * Continuation used by ChannelFlows.emitAllFromChannel. invokeSuspend stores the resumed result
 * and re-enters that method with null arguments and this object. The collector, channel, cursor
 * and consume fields are not read or written in the code shown here.
 */
package unnamed;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SubscriptionsContinuation2 extends vh1 {
    public FlowCollector collector;
    public ReceiveChannel channel;
    public ChannelIterator cursor;
    public boolean consume;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return ChannelFlows.emitAllFromChannel(null, null, false, this);
    }

    public SubscriptionsContinuation2(final Continuation resultSource) {
        super(resultSource);
    }
}
