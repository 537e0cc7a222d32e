/*
 * Coroutine frame for the suspending syncEntries call on PageRepository. Its public fields keep
 * the entities, path, offset, reader and chunk list across suspensions, suspendLabel records the
 * resume point, and lastResult holds the value it was resumed with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class FileChunkContinuation extends ContinuationImpl {
   public ChatEntity decoder;
   public String path;
   public ChatMessageEntity nextBuffer;
   public ChatMessageEntity buffer;
   public long offset;
   public PageRepository reader;
   public List chunks;
   public Object lastResult;
   public final PageRepository owner;
   public int suspendLabel;

   public FileChunkContinuation(final PageRepository owner, final Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(final Object lastResult) {
      this.lastResult = lastResult;
      // Setting the sign bit of suspendLabel marks the frame as resuming, so syncEntries reuses
      // this frame's saved fields instead of starting over.
      this.suspendLabel |= Integer.MIN_VALUE;
      return this.owner.syncEntries(0L, null, null, this);
   }
}
