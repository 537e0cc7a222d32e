/*
 * Flow operator over an upstream flow; create rebuilds it with a new context, capacity and
 * overflow policy around the same upstream, which asChannelOrNull returns.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BufferedChannel extends FlowTransformOperator {
    public BufferedChannel(UpstreamFlow upstreamFlow, SuspendFlow suspendFlow, int i, BufferOverflow onBufferOverflow, int i2) {
        // Bits of i2 swap arguments for defaults: 2 the empty context, 4 capacity -3, 8 SUSPEND;
        // e.g. i2 = 12 keeps only the given context.
        super((i2 & 4) != 0 ? -3 : i, (i2 & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, (i2 & 2) != 0 ? EmptyCoroutineContext.INSTANCE : suspendFlow, upstreamFlow);
    }

    @Override
    public final ChannelFlow2 create(SuspendFlow suspendFlow, int i, BufferOverflow onBufferOverflow) {
        return new BufferedChannel(i, onBufferOverflow, suspendFlow, this.transformer);
    }

    @Override
    public final UpstreamFlow asChannelOrNull() {
        return this.transformer;
    }

    public BufferedChannel(int i, BufferOverflow onBufferOverflow, SuspendFlow suspendFlow, UpstreamFlow upstreamFlow) {
        super(i, onBufferOverflow, suspendFlow, upstreamFlow);
    }
}
