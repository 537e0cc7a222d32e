package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import java.security.GeneralSecurityException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The Android key store's AES key ("UnifiedPush") under which the Web Push private keys are kept; and, made with
 * a screen, the chat's media uploader (ChatMediaComposer.mediaUploader), which tells its upload's percent sent.
 */
public final class AccountSession {
    public final android.app.Activity activity;
    public final ColumnsChangedListener progress;

    private AccountSession() {
        this(null, null);
    }

    public AccountSession(android.app.Activity activity, ColumnsChangedListener progress) {
        this.activity = activity;
        this.progress = progress;
    }

    /** A new key under the alias (replacing one there), for AES/GCM without padding. */
    public static SecretKey createKey() throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder("UnifiedPush", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
