package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import dev.davidv.translator.ITranslationService;

/**
 * The binder callback handed to the offline translator's service with each text
 * (`TranslationServiceProxy.translate`), on which the translator answers (written from
 * TranslationServiceConnection's use; the translator's own interface is not served, so its two
 * calls are this file's reading of it): the first call carries the translated text, which the
 * connection keeps before it asks for the next text; the second an error, which ends the
 * translation as unexpected.
 */
public final class ResultCallback5 extends Binder implements IInterface {
    static final String DESCRIPTOR = "dev.davidv.translator.ITranslationCallback";
    final TranslationServiceConnection connection;
    final String text;
    final ITranslationService service;

    public ResultCallback5(TranslationServiceConnection connection, String text, ITranslationService service) {
        this.connection = connection;
        this.text = text;
        this.service = service;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code == FIRST_CALL_TRANSACTION || code == FIRST_CALL_TRANSACTION + 1) {
            data.enforceInterface(DESCRIPTOR);
            if (code == FIRST_CALL_TRANSACTION) {
                connection.results.add(data.readString());
                connection.translateNext(service);
            } else {
                connection.reportStatus(TranslationErrorCode.UNEXPECTED);
            }
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
