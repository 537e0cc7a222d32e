/*
 * Immutable holder for one instance's web push key material: auth secret, public key, private key
 * and iv, with value equality over all five fields.
 */
package unnamed;

public final class WebPushKeysRecord {
    public final String instance;
    public final String auth;
    public final String pubKey;
    public final String privKey;
    public final String iv;

    public WebPushKeysRecord(String instance, String auth, String pubKey, String privKey, String iv) {
        this.instance = instance;
        this.auth = auth;
        this.pubKey = pubKey;
        this.privKey = privKey;
        this.iv = iv;

        // A null instance throws NullPointerException here, which hashCode depends on since it
        // calls instance.hashCode directly.
        instance.getClass(); // for safety
    }

    public final String getAuth() {
        return auth;
    }

    public final String getInstance() {
        return instance;
    }

    public final String getIv() {
        return iv;
    }

    public final String getPrivKey() {
        return privKey;
    }

    public final String getPubKey() {
        return pubKey;
    }

    @Override
    public final boolean equals(Object that) {
        if (this != that) {
        } else return true;

        // instance and iv are compared with equalsNullSafe; auth, pubKey and privKey with equals
        // on this record's values.
        return that instanceof WebPushKeysRecord other && ((DrawerUtils.equalsNullSafe(this.instance, other.instance) && this.auth.equals(other.auth)) && this.pubKey.equals(other.pubKey)) && this.privKey.equals(other.privKey) && DrawerUtils.equalsNullSafe(this.iv, other.iv);
    }

    @Override
    public final int hashCode() {
        // Hash chain with multiplier 31: instance first, then auth, pubKey and privKey folded in
        // by combineHash, iv last.
        int hashCode = instance.hashCode() * 31;
        hashCode = StringUtils.combineHash(hashCode, 31, auth);
        hashCode = StringUtils.combineHash(hashCode, 31, pubKey);
        hashCode = StringUtils.combineHash(hashCode, 31, privKey);
        // A null iv adds 0 rather than throwing.
        int iv = hashCode
                +
                (this.iv == null ? 0 : this.iv.hashCode());

        return iv;
    }

    @Override
    public final String toString() {
        return "WebPushKeysRecord(instance=" + instance + ", auth=" + auth + ", pubKey=" + pubKey + ", privKey=" + privKey + ", iv=" + iv + ")";
    }
}
