/*
 * Binds to an external translation service and translates a list of texts one at a time,
 * completing a CompletableDeferred with the results in input order. onServiceConnected obtains the
 * service interface, and translateNext sends the text at index results.size(). Blank texts are
 * copied straight into results without being sent. Connection failures and send errors complete
 * the deferred exceptionally with a TranslationException carrying an error code.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import dev.davidv.translator.ITranslationService;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.CompletableDeferred;

public final class TranslationServiceConnection implements ServiceConnection {
    public final List texts;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final CompletableDeferred callback;
    public final ArrayList results;

    public TranslationServiceConnection(List list, String str, String str2, CompletableDeferred callback) {
        // texts must be non-null. The languages are not checked.
        list.getClass();
        // sourceLanguage may be null: TranslationManager first leaves the language to the translator.
        this.texts = list;
        this.sourceLanguage = str;
        this.targetLanguage = str2;
        this.callback = callback;
        this.results = new ArrayList();
    }

    /**
     * completeExceptionally has no effect once the deferred is completed or cancelled, so a
     * disconnect after success leaves the result intact.
     */
    public final void reportStatus(TranslationErrorCode l) {
        TranslationException e = new TranslationException(l, null, null);
        this.callback.completeExceptionally(e);
    }

    public final void translateNext(ITranslationService service) {
        CompletableDeferred signal = this.callback;
        // Stops as soon as the deferred is no longer active, which also ends the chain after a
        // failure or cancellation.
        if (!signal.isActive()) {
            return;
        }
        // With every text answered, a list built from results completes the deferred. An empty
        // texts list completes immediately with an empty list.
        if (this.results.size() == this.texts.size()) {
            signal.complete(CollectionUtils.toList(this.results));
            return;
        }
        // The next index is results.size(), so results must gain exactly one entry per text, in
        // order. For example, with texts "Hi", " ", "Bye": once "Hi" is answered, the blank is
        // copied through and "Bye" is sent next.
        String str = (String) this.texts.get(this.results.size());
        if (StringUtils2.isBlank(str)) {
            this.results.add(str);
            this.translateNext(service);
            return;
        }
        ResultCallback5 resultCallback5 = new ResultCallback5(this, str, service);
        try {
            String targetLang = this.targetLanguage;
            String sourceLang = this.sourceLanguage;
            TranslationServiceProxy proxy = (TranslationServiceProxy) service;
            proxy.translate(str, targetLang, sourceLang, resultCallback5);
        } catch (Exception e) {
            EmptyHolder.defaultHandler.getClass();
            this.reportStatus(TranslationErrorCode.UNEXPECTED);
        }
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        reportStatus(TranslationErrorCode.UNEXPECTED);
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        // A null binding maps to NOT_SET_UP, while a dead binding or a disconnect maps to
        // UNEXPECTED.
        reportStatus(TranslationErrorCode.NOT_SET_UP);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        int descriptor = TranslationConstants.TRANSACTION_CODE;
        ITranslationService service = null;

        if (binder != null) {
            String str = "dev.davidv.translator.ITranslationService";
            // queryLocalInterface returns the implementation when the service runs in this
            // process. Otherwise the raw binder is wrapped in a TranslationServiceProxy.
            IInterface iInterface = binder.queryLocalInterface(str);
            if (iInterface != null && iInterface instanceof ITranslationService) {
                service = (ITranslationService) iInterface;
            } else {
                TranslationServiceProxy proxy = new TranslationServiceProxy();
                proxy.remote = binder;
                service = proxy;
            }
        }
        // A null binder leaves service null and fails the request with UNEXPECTED.
        if (service == null) {
            this.reportStatus(TranslationErrorCode.UNEXPECTED);
        } else {
            this.translateNext(service);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        reportStatus(TranslationErrorCode.UNEXPECTED);
    }
}
