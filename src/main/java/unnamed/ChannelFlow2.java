/*
 * Base for a flow whose values pass through a channel, holding a coroutine context, a buffer
 * capacity and an overflow policy. collect runs a ScopeLambda over the collector and this flow
 * inside Coroutines.coroutineScope. fuse merges a downstream request for context, capacity and
 * overflow with this flow's settings, returning this when nothing changes and otherwise a fresh
 * instance from the subclass's create. produceIn starts a DeferredWrapper coroutine over a new
 * channel that runs a SuspendStateMachine bound to this flow. Subclasses provide collectTo and
 * create.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import java.util.ArrayList;
import kotlinx.coroutines.channels.Channel;

public abstract class ChannelFlow2 implements ChannelFactory {
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow2(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        ScopeLambda action = new ScopeLambda((byte) 1, null, collector, this);
        Object object = Coroutines.coroutineScope(action, continuation);
        // A suspended scope passes COROUTINE_SUSPENDED up to the caller; otherwise collection has
        // finished and Unit is returned.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }

    public abstract Object collectTo(DeferredWrapper scope, Continuation continuation);

    public abstract ChannelFlow2 create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    @Override
    public final SuspendBlock fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Elements of this flow's own context are added last, so they take precedence over the
        // requested ones on matching keys.
        CoroutineContext fusedContext = context.plus(this.context);
        BufferOverflow fusedOverflow = BufferOverflow.SUSPEND;
        int fusedCapacity;

        // Only a SUSPEND request is merged with this flow's settings; any other overflow policy
        // keeps the requested capacity and policy as given. When merging, an own capacity of -3
        // keeps the requested one, a requested -3 takes the own one, an own -2 keeps the requested
        // one, and a requested -2 takes the own one.
        if (onBufferOverflow == fusedOverflow) {
            fusedCapacity = this.capacity;
            if (fusedCapacity == -3) {
                // Own capacity is the default: keep the requested one.
            } else if (capacity == -3) {
                capacity = fusedCapacity;
            } else if (fusedCapacity != -2) {
                if (capacity != -2) {
                    fusedCapacity += capacity;
                    // Two explicit capacities add up, e.g. own 64 and requested 16 give 80; a sum
                    // that overflows int saturates at Integer.MAX_VALUE.
                    if (fusedCapacity < 0) {
                        capacity = Integer.MAX_VALUE;
                    } else {
                        capacity = fusedCapacity;
                    }
                } else {
                    capacity = fusedCapacity;
                }
            }

            onBufferOverflow = this.onBufferOverflow;
        }

        // Returning this when the merged settings are unchanged avoids creating an identical flow.
        return Objects2.equalsNullSafe(fusedContext, this.context) && capacity == this.capacity && onBufferOverflow == this.onBufferOverflow ? this : this.create(fusedContext, capacity, onBufferOverflow);
    }

    public String describeSource() {
        return null;
    }

    public SuspendBlock asChannelOrNull() {
        return null;
    }

    public EventChannel produceIn(CoroutineScope scope) {
        int n = this.capacity;
        // A capacity of -3 is replaced with -2 before the channel is built.
        if (n == -3) {
            n = -2;
        }

        SuspendStateMachine collectBlock = new SuspendStateMachine((byte) 2, null, this);
        Channel channel = ChannelFactory2.create(n, 4, this.onBufferOverflow);
        CoroutineContext context = Utils.ensureDispatcher(scope, this.context);
        DeferredWrapper collectJob = new DeferredWrapper(context, channel);
        collectJob.start(FlowMode.ATOMIC, collectJob, collectBlock);
        return collectJob;
    }

    @Override
    public String toString() {
        ArrayList bits = new ArrayList<>(4);
        String contextStr = this.describeSource();
        if (contextStr != null) {
            bits.add(contextStr);
        }

        if (this.context != EmptyCoroutineContext.INSTANCE) {
            bits.add("context=" + this.context);
        }

        // Only settings that differ from -3, the empty context and SUSPEND are listed; e.g.
        // capacity 64 with the rest unchanged prints as the class name followed by [capacity=64].
        if (this.capacity != -3) {
            bits.add("capacity=" + this.capacity);
        }

        if (this.onBufferOverflow != BufferOverflow.SUSPEND) {
            bits.add("onBufferOverflow=" + this.onBufferOverflow);
        }

        StringBuilder s = new StringBuilder(this.getClass().getSimpleName());
        s.append('[');
        s.append(CollectionUtils2.joinToString(bits, ", ", null, null, null, 62));
        s.append(']');
        return s.toString();
    }
}
