/*
 * Declares a factory that yields a SuspendBlock from a coroutine context, a capacity and an
 * overflow policy, plus a static helper that fills in defaults.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public interface ChannelFactory extends SuspendBlock {
    /**
     * Each bit set in mask replaces one argument: 1 gives the empty context, 2 gives capacity -3
     * and 4 gives SUSPEND. For example, mask 5 keeps the given capacity.
     */
    static SuspendBlock openChannel$default(ChannelFactory channelFactory, CoroutineContext coroutineContext, int capacity, BufferOverflow onBufferOverflow, int mask) {
        if ((mask & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            capacity = -3;
        }
        if ((mask & 4) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        return channelFactory.openChannel(coroutineContext, capacity, onBufferOverflow);
    }

    SuspendBlock openChannel(CoroutineContext coroutineContext, int capacity, BufferOverflow onBufferOverflow);
}
