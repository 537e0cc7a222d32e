package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dev.davidv.translator.ITranslationService;

public final class TranslationServiceProxy implements ITranslationService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void translate(String str, String str2, String str3, ResultCallback5 resultCallback5) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("dev.davidv.translator.ITranslationService");
            obtain.writeString(str);
            obtain.writeString(str2);
            obtain.writeString(str3);
            obtain.writeStrongInterface(resultCallback5);
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
