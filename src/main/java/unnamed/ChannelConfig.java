package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

/**
 * kotlinx.coroutines' sharing configuration (its SharingConfig): the upstream to collect, with the
 * buffer capacity, overflow policy and context that ThemeUtils.resolveChannelConfig worked out.
 */
public final class ChannelConfig {
    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    public final CoroutineContext context;
    public final Flow flow;

    public ChannelConfig(int capacity, BufferOverflow onBufferOverflow, CoroutineContext context, Flow flow) {
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.context = context;
        this.flow = flow;
    }
}
