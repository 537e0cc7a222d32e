/*
 * On invoke, saves a push registration for one instance and returns its registrations. It upserts
 * the registrations row with message and vapid, deletes the instance's token for each distributor
 * known for config.appId, creates and stores web-push keys when none are usable, inserts the
 * supplied tokens, then reads the instance's tokens back and maps each to an InstanceRegistration
 * sharing one RegistrationData. Any throwable, checked or not, leaves invoke unchanged.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public final class RegistrationSaveTask implements Provider2 {
    public final Set<DistributorRecord> tokens;
    public final SQLiteDatabase database;
    public final PushKeyManager keyHolder;
    public final RegistrationConfig config;
    public final String instanceId;
    public final String message;
    public final String vapid;

    public RegistrationSaveTask(String instanceId, SQLiteDatabase database, RegistrationConfig config, PushKeyManager keyHolder, Set<DistributorRecord> tokens, String message, String vapid, DistributorStore distributorStore) {
        this.instanceId = instanceId;
        this.database = database;
        this.config = config;
        this.keyHolder = keyHolder;
        this.tokens = tokens;
        this.message = message;
        this.vapid = vapid;
    }

    @Override
    public final Object invoke() {
        try {
            boolean moveToFirst;
            String registrationMessage;
            String registrationVapid;

            // Check if the registration already exists in the database
            String selection = "instance = ?";
            String[] selectionArgs = { instanceId };
            // Only whether a row exists matters; moveToFirst is true when the query found at least
            // one row for this instance.
            Cursor cursor = database.query("registrations", null, selection, selectionArgs, null, null, null);
            try {
                moveToFirst = cursor.moveToFirst();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    AdapterConfig.closeFinally(cursor, th);
                }
            }
            cursor.close();

            registrationMessage = message;
            registrationVapid = vapid;

            if (moveToFirst) {
                // Update existing registration
                ContentValues contentValues = new ContentValues();
                ColorParser colorParser = RegistrationConfig.colorParser;
                // A null message or vapid is written as SQL NULL, so an update clears a previously
                // stored value.
                if (registrationMessage != null) {
                    contentValues.put("message", registrationMessage);
                } else {
                    contentValues.putNull("message");
                }
                if (registrationVapid != null) {
                    contentValues.put("vapid", registrationVapid);
                } else {
                    contentValues.putNull("vapid");
                }
                database.update("registrations", contentValues, "instance = ?", new String[]{instanceId});
            } else {
                // Insert new registration
                ContentValues contentValues = new ContentValues();
                contentValues.put("instance", instanceId);
                ColorParser colorParser = RegistrationConfig.colorParser;
                if (registrationMessage != null) {
                    contentValues.put("message", registrationMessage);
                } else {
                    contentValues.putNull("message");
                }
                if (registrationVapid != null) {
                    contentValues.put("vapid", registrationVapid);
                } else {
                    contentValues.putNull("vapid");
                }
                // Conflict algorithm 5 is CONFLICT_REPLACE: a row violating a constraint is
                // replaced instead of failing the insert.
                database.insertWithOnConflict("registrations", null, contentValues, 5);
            }

            Set<DistributorKey> distributors = DistributorStore.getDistributors(this.config.appId);
            // Old tokens are removed before the inserts below, so a token for any of these
            // distributors survives only if tokens supplies it again.
            for (DistributorKey distributorKey : distributors) {
                String distributor = distributorKey.distributor;
                DistributorStore.deleteToken(this.instanceId, distributor, this.database);
            }

            // Generate push encryption keys when none are stored yet
            PushKeyManager keyHolder = this.keyHolder;
            // Without a key manager the key step is skipped.
            if (keyHolder != null) {
                DistributorStore distributorStore = (DistributorStore) keyHolder.target;
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // AndroidKeyStore must be loaded, with a null parameter, before aliases and
                // entries can be read.
                keyStore.load(null);
                WebPushKeysRecord webPushKeysRecord = distributorStore.findRecord(instanceId);
                String storedIv = null;
                if (webPushKeysRecord != null) {
                    storedIv = webPushKeysRecord.iv;
                }
                // New keys are made when the stored record or its IV is missing, the alias is
                // absent, or its entry is null; short-circuiting means getEntry runs only once the
                // alias exists.
                if (storedIv == null || !keyStore.containsAlias("UnifiedPush") || (KeyStore.SecretKeyEntry) keyStore.getEntry("UnifiedPush", null) == null) {
                    // A P-256 (secp256r1) key pair and a 16-byte random auth secret are created
                    // for this instance.
                    KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC");
                    ECGenParameterSpec ecSpec = new ECGenParameterSpec("secp256r1");
                    keyPairGenerator.initialize(ecSpec);
                    KeyPair keyPair = keyPairGenerator.generateKeyPair();
                    byte[] auth = new byte[16];
                    SecureRandom random = new SecureRandom();
                    random.nextBytes(auth);
                    SecretKey secretKey = AccountSession.createKey();
                    // The private key is encrypted with AES-GCM; no IV is passed, so the provider
                    // picks one, which is read back with getIV after encryption and stored with
                    // the record because decryption needs the same IV.
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                    byte[] encryptedPrivateKey = cipher.doFinal(keyPair.getPrivate().getEncoded());
                    // Base64 flag 11 combines URL_SAFE, NO_PADDING and NO_WRAP, giving URL-safe
                    // text without padding or line breaks.
                    String encodedAuth = Base64.encodeToString(auth, 11);
                    String encodedServerKey = PushKeyEncoder.encodePublicKey((ECPublicKey) keyPair.getPublic());
                    String encodedPrivateKeyStr = Base64.encodeToString(encryptedPrivateKey, 11);
                    byte[] iv = cipher.getIV();
                    String encodedIv = Base64.encodeToString(iv, 11);
                    WebPushKeysRecord newRecord = new WebPushKeysRecord(instanceId, encodedAuth, encodedServerKey, encodedPrivateKeyStr, encodedIv);
                    distributorStore.save(newRecord);
                }
            }

            // Insert new tokens
            Iterator<DistributorRecord> tokenIterator = this.tokens.iterator();
            while (tokenIterator.hasNext()) {
                DistributorRecord token = tokenIterator.next();
                String distributor = token.distributor;
                String connectorToken = token.connectorToken;
                ContentValues contentValues = new ContentValues();
                contentValues.put("instance", instanceId);
                contentValues.put("distributor", distributor);
                contentValues.put("connectorToken", connectorToken);
                // Same replace behaviour as the registration insert, so a token row that conflicts
                // is overwritten.
                database.insertWithOnConflict("tokens", null, contentValues, 5);
            }

            // Load registration data and associated push registrations
            RegistrationData registrationData = new RegistrationData(instanceId, registrationMessage, registrationVapid);
            // Reads back every stored token for the instance, including any not in tokens, so the
            // result reflects the database rather than the input set.
            Iterable<DistributorRecord> tokensFromDb = DistributorStore.getDistributorRecords(instanceId, database);
            int collectionSize = CollectionUtils2.collectionSizeOrDefault(tokensFromDb, 10);
            ArrayList<InstanceRegistration> pushRegistrations = new ArrayList<>(collectionSize);
            for (DistributorRecord token : tokensFromDb) {
                String distributor = token.distributor;
                String connectorToken = token.connectorToken;
                InstanceRegistration pushRegistration = new InstanceRegistration(distributor, connectorToken, registrationData);
                pushRegistrations.add(pushRegistration);
            }
            return CollectionUtils.toList(pushRegistrations);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
