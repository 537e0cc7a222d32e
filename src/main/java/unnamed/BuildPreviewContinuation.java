/*
 * Holds the suspended state of service.buildPreview between resumptions: the public fields keep
 * its working values (frame, context, card, items, key, result maps and iterator), and state
 * records where it stopped. On resumption, invokeSuspend saves the incoming result and calls
 * buildPreview again with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class BuildPreviewContinuation extends ContinuationImpl {
   public int state;
   public UpdateFrame frame;
   public ExtractionContext context;
   public PreviewCard card;
   public PreviewItem item;
   public String key;
   public LinkedHashMap results;
   public Iterator iterator;
   public PreviewItem pendingItem;
   public LinkedHashMap pendingResults;
   public PreviewItem currentItem;
   public PreviewItem lastItem;
   public Object result;
   public final FederatedEmojiPostService service;

   public BuildPreviewContinuation(FederatedEmojiPostService service, Continuation completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is set before re-entering buildPreview, and the call passes null for every
      // argument, so buildPreview must take its inputs from this object's saved fields.
      this.state |= Integer.MIN_VALUE;
      return this.service.buildPreview(null, null, null, null, this);
   }
}
