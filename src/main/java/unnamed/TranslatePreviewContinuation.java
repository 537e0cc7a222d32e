/*
 * Holds coroutine state for TranslationManager.translatePreview: its fields keep that call's
 * locals across suspension and label records the resume point. On resumption the result is stored
 * and the sign bit of label is set, and then translatePreview is entered again with null arguments
 * and this object as its continuation.
 */
package unnamed;

import java.util.Locale;

import kotlin.coroutines.Continuation;

public final class TranslatePreviewContinuation extends vh1 {

   public final TranslationManager owner;
   public int label;
   public String text;
   public TranslationAccount session;
   public Long offset;
   public Locale locale;
   public String language;
   public String region;
   public StatusTranslation translation;
   public LoadedPostState postState;
   public Object result;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.translatePreview(null, null, null, this);
   }

   public TranslatePreviewContinuation(TranslationManager owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }
}
