/*
 * Continuation that holds the locals of TranslationManager.translateUsingAccount across
 * suspension: status, ids, language, region, locale, metadata and API service.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.entity.Status;

import java.util.Locale;

public final class RenderContinuation extends ContinuationImpl {
  public ApiService builder;
  public String language;
  public int label;
  public InstanceInfo2 metadata;
  public Object result;
  public final TranslationManager owner;
  public String region;
  public String statusId;
  public Status status;
  public Locale locale;

  public RenderContinuation(TranslationManager translationManager, Continuation continuation) {
    super(continuation);
    this.owner = translationManager;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit of label tells translateUsingAccount it is resuming with this object, whose
    // saved fields stand in for the null arguments passed here.
    this.label |= Integer.MIN_VALUE;
    return this.owner.translateUsingAccount(null, null, null, null, this);
  }
}
