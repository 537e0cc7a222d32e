package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the locals of translateLibreTranslate across suspension.
 */
public final class MisskeyContentContinuation extends ContinuationImpl {
  public String cursor;
  public String query;
  public String normalizedQuery;
  public List results;
  public List tags;
  public Locale locale;
  public int labelState;
  public Object pendingResult;
  public final TranslationManager owner;

  public MisskeyContentContinuation(TranslationManager translationManager, Continuation continuation) {
    super(continuation);
    this.owner = translationManager;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.pendingResult = obj;
    // The sign bit marks a resumed call, so translateLibreTranslate continues from labelState.
    this.labelState |= Integer.MIN_VALUE;
    return this.owner.translateLibreTranslate(null, null, null, this);
  }
}
