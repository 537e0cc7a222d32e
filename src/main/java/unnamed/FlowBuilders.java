/*
 * Helpers that build flows where each new upstream value cancels the block still running for the
 * previous value. DEFAULT_CONCURRENCY_VALUE is read once, from a system property, when the class
 * loads.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

public abstract class FlowBuilders {
   public static final int DEFAULT_CONCURRENCY_VALUE;

   static {
      // Uses 16 when the property is unset; the last two arguments bound the value to the range 1
      // to Integer.MAX_VALUE.
      DEFAULT_CONCURRENCY_VALUE = (int) CommonUtils2.getLongProperty("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
   }

   /** kotlinx.coroutines' transformLatest: each value's block runs, the one before it cancelled. */
   public static final Flow transform(Flow flow, Function3 block) {
      return FlowKt.transformLatest(flow, block);
   }

   public static final Flow createChannelFlow(CollectableFlow block, TriFunction transform) {
      BufferOverflow overflow = BufferOverflow.SUSPEND;
      EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
      // A capacity of -2 is kotlinx's Channel.BUFFERED default buffer, and SUSPEND makes the
      // producer wait when the buffer is full. The empty context adds nothing to the collector's
      // context.
      return new ChannelFlowTransformLatest(transform, block, context, -2, overflow);
   }
}
