package unnamed;

import android.os.IBinder;

/** The offline translator's binder: the transaction of its first call (translate), which TranslationServiceProxy sends. */
public final class TranslationConstants {
    public static final int TRANSACTION_CODE = IBinder.FIRST_CALL_TRANSACTION;

    private TranslationConstants() {
    }
}
