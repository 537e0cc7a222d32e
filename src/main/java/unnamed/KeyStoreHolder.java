/*
 * Builds a set of key stores from the application context: three AndroidKeyStore instances created
 * with selectors 0, 1 and 2, plus a legacy store only below API 28. requireNonNull makes
 * construction throw NullPointerException if the application context is null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.Objects;

public final class KeyStoreHolder {
    public final KeyStoreBackend primaryStore;
    public final AndroidKeyStore secondaryStore;
    public final KeyStoreBackend tertiaryStore;
    public final LegacyKeyStore legacyKeyStore;
    public final Context context;

    public KeyStoreHolder(Context context, KeyStoreConfig config) {
        this.context = context;
        this.primaryStore = new AndroidKeyStore(Objects.requireNonNull(context.getApplicationContext()), config, (byte) 0);
        this.secondaryStore = new AndroidKeyStore(Objects.requireNonNull(context.getApplicationContext()), config, (byte) 1);
        // On API 28 and above legacyKeyStore is null, so code that reads it must check for null.
        this.legacyKeyStore = Build.VERSION.SDK_INT < 28 ? LegacyKeyStores.create(context.getApplicationContext(), config) : null;
        this.tertiaryStore = new AndroidKeyStore(Objects.requireNonNull(context.getApplicationContext()), config, (byte) 2);
    }
}
