package unnamed;

import java.util.Locale;

public final class TranslatePreviewContinuation extends ResumableContinuation {

   public final TranslationManager owner;
   public int label;
   public String text;
   public AccountSession session;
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
      // The sign bit marks a resume. translatePreview takes its state from this object, so the
      // null arguments are not read.
      this.label |= Integer.MIN_VALUE;
      return this.owner.translatePreview(null, null, null, this);
   }

   public TranslatePreviewContinuation(TranslationManager owner, ResumableContinuation completion) {
      super(completion);
      this.owner = owner;
   }
}
