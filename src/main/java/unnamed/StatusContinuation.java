/*
 * Keeps the suspended state of TranslationManager.translateStatus. Its fields hold the status,
 * numbers, texts, locale and session that must survive a suspension. On resume it stores the
 * result, flags label and calls translateStatus again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.entity.Status;

import java.util.Locale;

public final class StatusContinuation extends ContinuationImpl {
    public Status status;
    public Long firstNumber;
    public String firstText;
    public Locale locale;
    public String secondText;
    public Long secondNumber;
    public TranslationAccount session;
    public Object spilledValue;
    public Object result;
    public int label;
    public final TranslationManager owner;

    public StatusContinuation(TranslationManager manager, Continuation continuation) {
        super(continuation);
        this.owner = manager;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.translateStatus(null, this);
    }
}
