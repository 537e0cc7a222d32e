/*
 * Suspension frame for TranslationManager.translateWithBackend whose fields keep the result,
 * label, locale and HTML builder across a suspension. On resume it stores the result, sets label's
 * sign bit and calls translateWithBackend again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Locale;
import kotlin.coroutines.Continuation;

public final class LocaleResultContinuation extends ContinuationImpl {
    public final TranslationManager owner;
    public Object result;
    public int label;
    public Locale locale;
    public HtmlTextBuilder htmlBuilder;

    public LocaleResultContinuation(TranslationManager translationManager, Continuation continuation) {
        super(continuation);
        this.owner = translationManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.translateWithBackend(null, null, null, this);
    }
}
