// Stand-in for the UnifiedPush connector library (see PushService): the web push keys of an endpoint.
package org.unifiedpush.android.connector.data;

public final class PublicKeySet {
    private final String pubKey;
    private final String auth;

    public PublicKeySet(String pubKey, String auth) {
        this.pubKey = pubKey;
        this.auth = auth;
    }

    public String getPubKey() {
        return pubKey;
    }

    public String getAuth() {
        return auth;
    }
}
